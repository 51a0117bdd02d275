/*
 * Reacts to interstitial events for one placement. A load calls AM.showAd only while the activity
 * waits, and the wait flag is cleared either way. Shown and clicked set adShowing, and closed
 * clears it. On close, "dis" clears timerHandler, stops the service and the timer, and resets the
 * timer text, while "con" connects as notVIP.
 */
package p2

import app.zeta.vpn.act.AM
import app.zeta.vpn.ng.service.V2RayServiceManager
import app.zeta.vpn.ng.util.Utils
import com.appodeal.ads.InterstitialCallbacks

class InterstitialListener(val activity : AM, val placement:String): InterstitialCallbacks {
    override fun onInterstitialLoaded(isPrecache: Boolean) {
        if (activity.interstitialPending) {
            activity.stopAdWait()
            AM.showAd(
                activity,
                placement
            )
        }
        activity.interstitialPending = false
    }

    override fun onInterstitialFailedToLoad() {
    }

    override fun onInterstitialShown() {
        activity.adShowing = true
    }

    override fun onInterstitialShowFailed() {
    }

    override fun onInterstitialClicked() {
        activity.adShowing = true
    }
    
    override fun onInterstitialClosed() {
        activity.adShowing = false
        // Placements other than these two do nothing on close beyond clearing adShowing.
        if (placement == "dis") {
            activity.timerHandler.removeCallbacksAndMessages(null)
            Utils.stopVService(activity)
            V2RayServiceManager.cancelTimer()
            activity.binding.timerText.text = "00:00:00"

        } else if(placement == "con") {
            activity.connect("notVIP")
        }
    }

    override fun onInterstitialExpired() {
    }
}

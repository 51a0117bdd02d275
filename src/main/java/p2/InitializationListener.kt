/*
 * Runs once ad SDK initialization finishes. If an interstitial is already loaded and the activity
 * is still waiting, it stops the wait and calls AM.showAd with the placement. The wait flag is
 * cleared whenever an interstitial is loaded, and the errors list is never read.
 */
package p2

import app.zeta.vpn.act.AM
import com.appodeal.ads.Appodeal
import com.appodeal.ads.initializing.ApdInitializationCallback
import com.appodeal.ads.initializing.ApdInitializationError

class InitializationListener(val activity: AM, val placement: String): ApdInitializationCallback {
    override fun onInitializationFinished(errors: MutableList<ApdInitializationError>?) {
        if(Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
            if (activity.interstitialPending) {
                activity.stopAdWait()
                AM.showAd(
                    activity,
                    placement
                )
            }
            activity.interstitialPending = false
        }
    }
}

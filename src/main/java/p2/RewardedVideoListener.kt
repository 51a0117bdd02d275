package p2

import android.widget.Toast
import app.zeta.vpn.act.AM
import com.appodeal.ads.RewardedVideoCallbacks

class RewardedVideoListener(val activity:AM): RewardedVideoCallbacks {
    override fun onRewardedVideoLoaded(isPrecache: Boolean) {
        // The ad is shown only if a request is still waiting. The flag is cleared on every load,
        // so a later background load shows none until the next VIP request sets it again.
        if (activity.rewardedPending) {
            AM.showAd(
                activity,
                "boost"
            )
        }
        activity.rewardedPending = false
    }

    override fun onRewardedVideoFailedToLoad() {
        // A failed load still connects as VIP when a request is waiting, and that ends the request.
        if (activity.rewardedPending) {
            activity.rewardedPending = false
            activity.connect("VIPServer")
        }
    }

    override fun onRewardedVideoShown() {}

    override fun onRewardedVideoShowFailed() {}

    override fun onRewardedVideoClicked() {}

    override fun onRewardedVideoFinished(amount: Double, currency: String) {
    }

    override fun onRewardedVideoClosed(finished: Boolean) {
        // The VIP connection is made only when the ad ran to the end. Otherwise only a toast
        // appears.
        if (finished) {
            activity.connect("VIPServer")
        } else {
            Toast.makeText(activity.applicationContext, "You did not watch the ad until the end.", Toast.LENGTH_LONG)
                .show()
        }
    }

    override fun onRewardedVideoExpired() {
    }

}

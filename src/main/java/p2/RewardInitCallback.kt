package p2

import app.zeta.vpn.act.AM
import com.appodeal.ads.Appodeal
import com.appodeal.ads.initializing.ApdInitializationCallback
import com.appodeal.ads.initializing.ApdInitializationError

class RewardInitCallback(private val activity: AM) : ApdInitializationCallback {
    /**
     * Initialization errors are ignored; the rewarded ad is shown only if one has loaded, and
     * that answers the waiting request.
     */
    override fun onInitializationFinished(errors: List<ApdInitializationError>?) {
        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            activity.rewardedPending = false
            Appodeal.show(activity, Appodeal.REWARDED_VIDEO, "Reward")
        }
    }
}

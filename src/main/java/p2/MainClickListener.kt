/*
 * Handles three buttons on AM, chosen by kind: 0 opens a website, 1 toggles the VPN connection,
 * and any other value starts the VIP flow. The VIP flow locks both buttons, swaps their icons for
 * spinners and shows progress, then connects after a delay when ads are off, or initializes the ad
 * SDK for a rewarded video with RewardInitCallback and RewardedVideoListener. The toggle
 * disconnects when the view model reports running, and otherwise starts the VPN directly or
 * prepares the connection through AppUtils.
 */
package p2

import android.net.VpnService
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.app.NotificationManagerCompat
import app.zeta.vpn.R
import app.zeta.vpn.act.AM
import app.zeta.vpn.ng.util.Utils
import com.appodeal.ads.Appodeal
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import q2.AppUtils

class MainClickListener(
    private val activity: AM,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            AppUtils.openWebsite(activity)
        } else if (kind != 1) {
            // The ads setting is read again on each click and cached on the activity before use.
            activity.adsEnabled = AppUtils.isAdsEnabled()
            val useAds = activity.adsEnabled
            // Locking both buttons here keeps a second tap from starting the flow again while it
            // runs.
            activity.binding.vipButton.setEnabled(false)
            activity.binding.vipButton.setClickable(false)
            activity.binding.vipButton.setIcon(
                IndeterminateDrawable.createCircularDrawable(activity, CircularProgressIndicatorSpec(activity, null))
            )
            activity.binding.boostButton.setClickable(false)
            activity.binding.boostButton.setEnabled(false)
            activity.binding.boostButton.setIcon(
                IndeterminateDrawable.createCircularDrawable(activity, CircularProgressIndicatorSpec(activity, null))
            )
            activity.binding.boostButton.f(2)
            activity.binding.vipTitle.setVisibility(View.INVISIBLE)
            activity.binding.vipDescription.setVisibility(View.INVISIBLE)
            activity.binding.vipProgress.setVisibility(View.VISIBLE)
            if (!useAds) {
                // The delay is 2.5 * 1000 = 2500 ms, after which DelayedActionRunnable kind 0
                // connects with the VIP server name.
                Handler(Looper.getMainLooper()).postDelayed(
                    DelayedActionRunnable(activity, 0), (2.5 * 1000).toLong()
                )
            } else {
                // This request waits for its own answer: a load shows the ad, a failed load connects.
                activity.rewardedPending = true
                // The API key falls back to "nil" when none is stored; RewardInitCallback checks
                // and shows the same rewarded ad type.
                Appodeal.initialize(
                    activity,
                    activity.storage
                        .decodeString("API_KEY", "nil").toString(),
                    Appodeal.REWARDED_VIDEO,
                    RewardInitCallback(activity)
                )
                Appodeal.setRewardedVideoCallbacks(RewardedVideoListener(activity))
            }
        } else {
            // A value never set counts as none, so only a stored true is treated as running.
            if (activity.mainViewModel.isRunning().value == true) {
                // Before disconnecting, the last connection is recorded as not VIP.
                activity.storage.encode("IS_LAST_CONNECTION_IS_VIP", false)
                activity.binding.statusText.setText(activity.getString(R.string.disconnecting))
                activity.updateConnectingState(false)
                // With ads on, the "dis" dialog takes over stopping; with ads off the service
                // stops right here.
                if (AppUtils.isAdsEnabled()) activity.showAdDialog("dis")
                else Utils.stopVService(activity)
            } else {
                // The flag is set before either path starts, so both paths run with it set.
                activity.connectClicked = true
                // Cancels any notification posted with this fixed id and no tag.
                NotificationManagerCompat.from(activity).cancel(null, 20230924)
                if (activity.directConnect) {
                    // Same permission check as DelayedActionRunnable kind 1: null means already
                    // granted.
                    val intent = VpnService.prepare(activity)
                    if (intent == null) activity.startVpn()
                    else activity.vpnPermissionLauncher.a(intent)
                } else {
                    activity.updateConnectingState(true)
                    AppUtils.prepareConnection(activity, ActivityUpdater(activity, 1))
                }
            }
        }
    }
}

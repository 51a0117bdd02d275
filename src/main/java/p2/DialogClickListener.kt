/*
 * Handles a button in one of two dialogs over AM, with kind deciding how payload is read. Kind 0
 * reads a mode string and shows a loaded ad, marking adShown, or with no ad performs the action
 * its mode names; kind 1 reads a rating from the dialog binding. Both paths dismiss the dialog
 * last.
 */
package p2

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.zeta.vpn.act.AM
import app.zeta.vpn.databinding.DialogRatingBinding
import app.zeta.vpn.ng.service.V2RayServiceManager
import app.zeta.vpn.ng.util.Utils
import com.appodeal.ads.Appodeal

class DialogClickListener(
    private val payload: Any,
    private val activity: AM,
    private val dialog: AlertDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            val mode = payload as String
            if (mode == "boost") {
                // For "boost" with no rewarded ad loaded nothing happens apart from dismissal.
                if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                    Appodeal.show(activity, Appodeal.REWARDED_VIDEO, "Reward")
                    activity.adShown = true
                }
            } else {
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    // Mode "con" picks one placement name, and any other mode picks the other.
                    Appodeal.show(activity, Appodeal.INTERSTITIAL, if (mode == "con") "Full_Ac" else "Full_Dc")
                    activity.adShown = true
                } else if (mode == "dis") {
                    // With no interstitial loaded, "dis" drops all pending timer posts, stops the
                    // service and resets the timer text.
                    activity.timerHandler.removeCallbacksAndMessages(null)
                    Utils.stopVService(activity)
                    V2RayServiceManager.cancelTimer()
                    activity.binding.timerText.setText("00:00:00")
                } else if (mode == "con") {
                    // Any other mode with no ad loaded does nothing before dismissal.
                    activity.connect("notVIP")
                }
            }
            dialog.dismiss()
        } else {
            val dialogBinding = payload as DialogRatingBinding
            val ratingView = dialogBinding.rating
            // A rating of 4 or more is stored under RATED and opens this package's store page;
            // lower ratings only close the dialog.
            if (ratingView.rating >= 4.0f) {
                activity.storage
                    .encode("RATED", true)
                val intent =
                    Intent(Intent.ACTION_VIEW).apply {
                        data =
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                        setPackage("com.android.vending")
                    }
                activity.startActivity(intent)
            }
            dialog.dismiss()
        }
    }
}

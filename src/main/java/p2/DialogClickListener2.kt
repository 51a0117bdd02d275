/*
 * Acts on a dialog click by type code: 0 calls AppUtils.openAppPage, 1 dismisses the dialog and
 * finishes the activity, and any other code calls openAppPage and then finishes. Types 0 and 1
 * throw a ClassCastException unless the activity is an AM or an AP.
 */
package p2

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import app.zeta.vpn.act.AM
import app.zeta.vpn.act.AP
import q2.AppUtils

class DialogClickListener2(val activity: AppCompatActivity,val type:Int): DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        when(type) {
            0 ->{
                AppUtils.openAppPage(activity as AM)
            }
            1 ->{
                dialog.dismiss()
                (activity as AP).finish()
            }
            else ->{
                AppUtils.openAppPage(activity)
                activity.finish()
            }
        }
    }
}

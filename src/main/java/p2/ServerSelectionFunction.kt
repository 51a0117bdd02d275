/*
 * Handles an observed value in one of two ways, chosen by type. Type 0 casts the value to an Int
 * position, marks the best server as selected and selects that position. It then starts V2Ray only
 * if a non-empty SELECTED_SERVER string is stored. Any other type casts the value to Boolean, and
 * false connects as notVIP. True schedules DelayedActionRunnable one second later when ads are on
 * and auto-connect is waiting; otherwise it shows the timer and connects with the last stored
 * tier.
 */
package p2

import android.os.Handler
import android.os.Looper
import android.view.View
import app.zeta.vpn.act.AM
import app.zeta.vpn.ng.service.V2RayServiceManager
import q2.AppUtils

class ServerSelectionFunction(val activity: AM, val type: Int):(Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(type){
            0 ->{
                activity.mainViewModel.setBestServerSelected(true)
                val position = value as Int
                activity.selectServer(position)
                if (!activity.mainStorage.value?.decodeString("SELECTED_SERVER").isNullOrEmpty())
                    V2RayServiceManager.startV2Ray(activity)
            }
            else -> {
                if(value as Boolean){
                    if (AppUtils.isAdsEnabled() && activity.autoConnectPending) {
                        Handler(Looper.getMainLooper()).postDelayed(
                            DelayedActionRunnable(activity,2),
                            1000
                        )
                    }
                    else{
                        activity.binding.timerText.visibility= View.VISIBLE
                        activity.connect(if (activity.settingsStorage().decodeBool("IS_LAST_CONNECTION_IS_VIP",false)) "VIPServer" else "notVIP")
                    }
                    // The flag is cleared after either branch, so only the first true value takes
                    // the auto-connect path.
                    activity.autoConnectPending=false
                }
                else activity.connect("notVIP")
            }
        }
    }
}

/*
 * Performs one deferred step on AM chosen by kind: 0 connects, 1 starts the VPN, any other value
 * shows the ad dialog.
 */
package p2

import android.net.VpnService
import app.zeta.vpn.act.AM

class DelayedActionRunnable(
    private val activity: AM,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (kind == 0) {
            activity.connect("VIPServer")
        } else if (kind != 1) {
            activity.showAdDialog("con")
        } else {
            // A null intent means VPN permission is already granted; otherwise the intent goes
            // through the permission launcher first.
            val intent = VpnService.prepare(activity)
            if (intent == null) activity.startVpn()
            else activity.vpnPermissionLauncher.a(intent)
        }
    }
}

/*
 * As kind 1, this callback stores the list it is handed in the view model and marks later connects
 * as direct. It then runs DelayedActionRunnable kind 1 at once; other kinds do nothing.
 */
package p2

import app.zeta.vpn.act.AM
import app.zeta.vpn.ng.dto.Server

/**
 * Kind 1 takes the server list that AppUtils.prepareConnection read, so later connects go direct, and asks for
 * VPN permission.
 */
class ActivityUpdater(private val activity: AM, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (kind == 1) {
            @Suppress("UNCHECKED_CAST")
            activity.mainViewModel.servers = result as List<Server>
            activity.directConnect = true
            DelayedActionRunnable(activity, 1).run()
        }
    }
}

/*
 * Stops V2RayVpnService; its onDestroy stops a running core and broadcasts the stopped state.
 */
package app.zeta.vpn.ng.util

import android.content.Context
import android.content.Intent
import app.zeta.vpn.ng.service.V2RayVpnService

object Utils {
    fun stopVService(context: Context) {
        context.stopService(Intent(context, V2RayVpnService::class.java))
    }
}

/*
 * Reads SELECTED_SERVER on every start command, starts the core loop with it and broadcasts that
 * it is running; an empty or absent config stops the service instead. On destroy, a running core
 * is stopped and "not running" is broadcast. A revoke goes the same way through stopSelf.
 */
package app.zeta.vpn.ng.service

import android.content.Intent
import android.net.VpnService
import libv2ray.V2RayPoint
import p2.MmkvProvider

/**
 * Runs the V2Ray core with the server stored as SELECTED_SERVER, and tells the app when it starts and stops.
 */
class V2RayVpnService : VpnService() {
    private val core = V2RayPoint()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val config = MmkvProvider.mainStore.invoke().decodeString("SELECTED_SERVER")
        if (config.isNullOrEmpty()) {
            stopSelf()
            return START_NOT_STICKY
        }
        core.startLoop(config)
        sendState(true)
        return START_STICKY
    }

    override fun onRevoke() {
        stopSelf()
    }

    override fun onDestroy() {
        if (core.isRunning) {
            core.stopLoop()
            sendState(false)
        }
        super.onDestroy()
    }

    private fun sendState(running: Boolean) {
        sendBroadcast(
            Intent(V2RayServiceManager.ACTION_STATE).setPackage(packageName)
                .putExtra(V2RayServiceManager.EXTRA_RUNNING, running)
        )
    }
}

/*
 * Starts the VPN service and runs one connection timer at a time. The handler and tick are kept in
 * fields so that cancelTimer can remove the tick from the handler it was posted on.
 */
package app.zeta.vpn.ng.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.Locale

object V2RayServiceManager {
    /** Broadcast by the VPN service when it starts and stops, with EXTRA_RUNNING. */
    const val ACTION_STATE = "app.zeta.vpn.action.SERVICE_STATE"
    /**
     * Key of the boolean extra; AM's receiver treats its absence as not running.
     */
    const val EXTRA_RUNNING = "running"

    private var timerHandler: Handler? = null
    private var timerTick: Runnable? = null

    /** Starts the VPN service, which runs the server stored as SELECTED_SERVER. */
    fun startV2Ray(context: Context) {
        context.startService(Intent(context, V2RayVpnService::class.java))
    }

    /** Hands onTick the time since the call as HH:MM:SS, now and every second until cancelTimer. */
    fun startTimer(handler: Handler, onTick: (String) -> Unit) {
        // Cancelling first leaves one tick chain per call, so a restart never doubles the updates.
        cancelTimer()
        // elapsedRealtime ignores wall-clock changes and keeps counting through sleep.
        val start = SystemClock.elapsedRealtime()
        val tick = object : Runnable {
            override fun run() {
                val seconds = (SystemClock.elapsedRealtime() - start) / 1000
                // For example, 3725 s gives 01:02:05. Hours are not wrapped, so 100 hours prints
                // three digits.
                onTick(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60))
                // Each tick reposts itself a second after it ran, so small delays add up rather
                // than being corrected.
                handler.postDelayed(this, 1000)
            }
        }
        timerHandler = handler
        timerTick = tick
        handler.post(tick)
    }

    fun cancelTimer() {
        timerTick?.let { timerHandler?.removeCallbacks(it) }
        timerHandler = null
        timerTick = null
    }

    /** Hands the result to the callback on the main thread. */
    fun deliverResult(result: Any?, callback: (Any?) -> Unit) {
        // A new main-looper handler on each call; the callback always runs later, never inside
        // this call, even when called on the main thread.
        Handler(Looper.getMainLooper()).post { callback(result) }
    }
}

// Stand-in for the V2Ray core, a native tunnel engine that is not rebuilt here: it runs a configuration or not, and
// moves no traffic.
package libv2ray

/**
 * Any config string starts it; nothing is parsed or checked.
 */
class V2RayPoint {
    var isRunning = false
        private set

    @Suppress("UNUSED_PARAMETER")
    fun startLoop(config: String) {
        isRunning = true
    }

    fun stopLoop() {
        isRunning = false
    }
}

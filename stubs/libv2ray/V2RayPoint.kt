// Stand-in for the V2Ray core, a native tunnel engine that is not rebuilt here: it keeps the configuration that it
// runs and whether it runs, and moves no traffic.
package libv2ray

class V2RayPoint {
    var configureFileContent: String? = null
        private set
    var isRunning = false
        private set

    fun startLoop(config: String) {
        configureFileContent = config
        isRunning = true
    }

    fun stopLoop() {
        isRunning = false
    }
}

/*
 * Initialises MMKV when the process starts, before any activity or service is created.
 */
package app.zeta.vpn

import android.app.Application
import com.tencent.mmkv.MMKV

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // MmkvProvider's stores live under the folder that this sets.
        MMKV.initialize(this)
    }
}

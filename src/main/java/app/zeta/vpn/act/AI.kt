/*
 * Shows the splash layout and records the installed version name in storage. After SPLASH_MILLIS
 * it runs ActionRunnable with a flag that says whether the version changed since the last start.
 */
package app.zeta.vpn.act

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.zeta.vpn.R
import p2.ActionRunnable
import p2.MmkvProvider

/**
 * The launcher: shows the splash, then hands over to AM through ActionRunnable(0).
 */
class AI : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The app counts as updated when the installed version differs from the one stored at the
        // last start; a first start has none stored.
        val storage = MmkvProvider.storageStore.invoke()
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        // The current version is the default, so a first start reads back its own version and
        // counts as not updated. For example, stored 1.0 and installed 1.1 gives true.
        val updated = storage.decodeString("LAST_VERSION", version) != version
        storage.encode("LAST_VERSION", version)
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(0, this, updated), SPLASH_MILLIS)
    }

    companion object {
        const val SPLASH_MILLIS = 1500L
    }
}

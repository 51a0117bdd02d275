/*
 * Helpers for AM: opening the in-app website and the store page, checking for an ad key, and
 * reading the servers on one background thread.
 */
package q2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.zeta.vpn.act.AM
import app.zeta.vpn.act.AW
import app.zeta.vpn.ng.dto.Server
import p2.MmkvProvider
import p2.SuccessCallback
import java.util.concurrent.Executors

object AppUtils {
    /**
     * A single thread, so overlapping prepareConnection calls run one after another in order.
     */
    private val background = Executors.newSingleThreadExecutor()

    fun openWebsite(activity: AM) {
        activity.startActivity(Intent(activity, AW::class.java))
    }

    /** Ads are on once an Appodeal API key is stored. */
    fun isAdsEnabled() = MmkvProvider.storageStore.invoke().decodeString("API_KEY", "nil") != "nil"

    /** Reads the server list off the main thread and hands it to updater on the main thread. */
    fun prepareConnection(activity: AM, updater: (Any?) -> Unit) {
        // The application context is captured so the background read does not hold the activity.
        val context = activity.applicationContext
        background.execute { SuccessCallback(1, updater).call(Server.read(context)) }
    }

    fun openAppPage(activity: Activity) {
        // Opens this package's store page with ACTION_VIEW; startActivity throws
        // ActivityNotFoundException when nothing can handle it.
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
        )
    }
}

/*
 * Lazily creates one FirebaseAnalytics instance with double-checked locking and returns that same
 * instance to every later caller.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import r6.AppInstance

internal object AnalyticsProvider {
    /**
     * Volatile makes the write done under the lock visible to threads on the lock-free fast path.
     */
    @Volatile
    private var analytics: FirebaseAnalytics? = null
    private val lock = Any()

    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics = analytics ?: synchronized(lock) {
        analytics ?: run {
            val app = AppInstance.getInstance()
            app.checkState()
            FirebaseAnalytics.getInstance(app.applicationContext)
        }.also { firebaseAnalytics ->
            analytics = firebaseAnalytics
        }
    }
}

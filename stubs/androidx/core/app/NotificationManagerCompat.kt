// Stand-in for AndroidX core's NotificationManagerCompat (served as an AAR only): hands on to the platform manager.
package androidx.core.app

import android.app.NotificationManager
import android.content.Context

class NotificationManagerCompat private constructor(context: Context) {
    private val notificationManager: NotificationManager = context.getSystemService(NotificationManager::class.java)

    fun cancel(tag: String?, id: Int) = notificationManager.cancel(tag, id)

    companion object {
        @JvmStatic
        fun from(context: Context) = NotificationManagerCompat(context)
    }
}

// Stand-in for AndroidX core's NotificationManagerCompat (obfuscated z0_2): b is the platform manager.
package c0

import android.app.NotificationManager
import android.content.Context

class z0_2(context: Context) {
    @JvmField
    val b: NotificationManager = context.getSystemService(NotificationManager::class.java)
}

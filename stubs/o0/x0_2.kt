// Stand-in for AndroidX core's ViewCompat (obfuscated x0_2): c(view) gives the insets controller of the
// activity window that holds the view, or null.
package o0

import android.app.Activity
import android.view.View

object x0_2 {
    fun c(view: View): p2_2? = (view.context as? Activity)?.window?.let { p2_2(it, view) }
}

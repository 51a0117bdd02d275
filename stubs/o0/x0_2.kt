// Stand-in for AndroidX core's ViewCompat (obfuscated x0_2): c(view) gives the insets controller of the
// activity window that holds the view, or null; setOnApplyWindowInsetsListener hands the platform's insets to the
// listener as WindowInsetsCompat.
package o0

import android.app.Activity
import android.view.View
import androidx.core.view.WindowInsetsCompat

object x0_2 {
    fun c(view: View): p2_2? = (view.context as? Activity)?.window?.let { p2_2(it, view) }

    fun setOnApplyWindowInsetsListener(view: View, listener: z_2) {
        view.setOnApplyWindowInsetsListener { v, insets -> listener.g(v, WindowInsetsCompat(insets)).toWindowInsets() }
    }
}

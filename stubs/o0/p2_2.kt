// Stand-in for AndroidX core's WindowInsetsControllerCompat (obfuscated p2_2): a.B() shows the soft keyboard
// through the window's insets controller.
package o0

import android.view.View
import android.view.Window
import android.view.WindowInsets

class p2_2(window: Window, view: View) {
    @JvmField
    val a = Impl(window, view)

    class Impl(private val window: Window, private val view: View) {
        fun B() {
            (window.insetsController ?: view.windowInsetsController)?.show(WindowInsets.Type.ime())
        }
    }
}

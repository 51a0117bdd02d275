// Stand-in for AndroidX core's WindowInsetsControllerCompat (served as an AAR only): show(types) shows those insets,
// the soft keyboard among them, through the window's insets controller.
package androidx.core.view

import android.view.View
import android.view.Window

class WindowInsetsControllerCompat(private val window: Window, private val view: View) {
    fun show(types: Int) {
        (window.insetsController ?: view.windowInsetsController)?.show(types)
    }
}

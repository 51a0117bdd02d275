// Stand-in for AndroidX core's ViewCompat (served as an AAR only): getWindowInsetsController gives the insets
// controller of the activity window that holds the view, or null; setOnApplyWindowInsetsListener hands the platform's
// insets to the listener as WindowInsetsCompat.
package androidx.core.view

import android.app.Activity
import android.view.View

object ViewCompat {
    /**
     * This gives null unless the view's context is the Activity itself, which AndroidX does not
     * require.
     */
    fun getWindowInsetsController(view: View): WindowInsetsControllerCompat? =
        (view.context as? Activity)?.window?.let { WindowInsetsControllerCompat(it, view) }

    fun setOnApplyWindowInsetsListener(view: View, listener: OnApplyWindowInsetsListener) {
        view.setOnApplyWindowInsetsListener { v, insets ->
            listener.onApplyWindowInsets(v, WindowInsetsCompat(insets)).toWindowInsets()
        }
    }
}

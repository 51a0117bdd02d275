// Stand-in for AndroidX core's OnApplyWindowInsetsListener (served as an AAR only).
package androidx.core.view

import android.view.View

interface OnApplyWindowInsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
}

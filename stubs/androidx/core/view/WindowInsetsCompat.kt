// Stand-in for AndroidX core's WindowInsetsCompat (served as an AAR only): wraps the platform's insets, whose type
// masks it shares.
package androidx.core.view

import android.graphics.Insets
import android.view.WindowInsets

class WindowInsetsCompat(private val insets: WindowInsets) {
    fun getInsets(typeMask: Int): Insets = insets.getInsets(typeMask)

    fun toWindowInsets() = insets

    object Type {
        fun ime() = WindowInsets.Type.ime()

        fun systemBars() = WindowInsets.Type.systemBars()
    }

    companion object {
        @JvmField
        val CONSUMED = WindowInsetsCompat(WindowInsets.CONSUMED)
    }
}

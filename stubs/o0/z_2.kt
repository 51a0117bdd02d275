// Stand-in for AndroidX core's OnApplyWindowInsetsListener (obfuscated z_2).
package o0

import android.view.View
import androidx.core.view.WindowInsetsCompat

interface z_2 {
    fun g(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
}

// Stand-in for an obfuscated helper class (cf.a_2) of a bundled SDK: X0(view) gives the input method manager.
package cf

import android.view.View
import android.view.inputmethod.InputMethodManager

object a_2 {
    fun X0(view: View): InputMethodManager = view.context.getSystemService(InputMethodManager::class.java)
}

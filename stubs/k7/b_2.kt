// Stand-in for AppCompat's PopupMenu (obfuscated b_2): a is its context, b its menu, c its anchor, d its popup helper.
package k7

import android.content.Context
import android.view.View

class b_2 {
    @JvmField
    var a: Context? = null

    @JvmField
    var b: Any? = null

    @JvmField
    var c: View? = null

    @JvmField
    var d: Any? = null
}

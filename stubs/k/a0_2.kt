// Stand-in for AppCompat's MenuPopupHelper (obfuscated a0_2): g is the gravity, k_3 the dismiss listener, f the
// anchor, b() whether it shows, d(...) shows the menu's items in a platform PopupMenu at the anchor.
package k

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import android.widget.PopupWindow

@Suppress("UNUSED_PARAMETER")
class a0_2(styleAttr: Int, styleRes: Int, private val context: Context, anchor: View?, val menu: o_2, overflowOnly: Boolean) {
    @JvmField
    var g = Gravity.START

    @JvmField
    var k_3: PopupWindow.OnDismissListener? = null

    @JvmField
    var f: View? = anchor

    private var popup: PopupMenu? = null

    fun b() = popup != null

    fun d(x: Int, y: Int, useOffsets: Boolean, showTitle: Boolean) {
        popup = PopupMenu(context, f, g).apply {
            for (item in this@a0_2.menu.h) menu.add(item.title)
            setOnDismissListener { popup = null; k_3?.onDismiss() }
            show()
        }
    }
}

// Stand-in for AppCompat's MenuPopupHelper (served as an AAR only): showPopup(...) shows the menu's items in a
// platform PopupMenu at the anchor, with the drop-down gravity; the dismiss listener hears when it closes.
package androidx.appcompat.view.menu

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import android.widget.PopupWindow

@Suppress("UNUSED_PARAMETER")
class MenuPopupHelper(styleAttr: Int, styleRes: Int, private val context: Context, anchor: View?, val menu: MenuBuilder, overflowOnly: Boolean) {
    @JvmField
    var mDropDownGravity = Gravity.START

    @JvmField
    var mOnDismissListener: PopupWindow.OnDismissListener? = null

    @JvmField
    var mAnchorView: View? = anchor

    private var popup: PopupMenu? = null

    fun isShowing() = popup != null

    /**
     * The offsets and showTitle are ignored here, whereas AppCompat's helper applies x and y when
     * useOffsets is set and can show a title.
     */
    fun showPopup(x: Int, y: Int, useOffsets: Boolean, showTitle: Boolean) {
        popup = PopupMenu(context, mAnchorView, mDropDownGravity).apply {
            for (item in this@MenuPopupHelper.menu.mItems) menu.add(item.title)
            setOnDismissListener { popup = null; mOnDismissListener?.onDismiss() }
            show()
        }
    }
}

// Stand-in for the dismiss listener of AppCompat's PopupMenu (obfuscated y_2).
package k

import android.widget.PopupWindow
import k7.b_2

class y_2(val popupMenu: b_2, val kind: Int) : PopupWindow.OnDismissListener {
    override fun onDismiss() {}
}

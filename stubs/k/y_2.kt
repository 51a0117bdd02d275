// Stand-in for the dismiss listener of AppCompat's PopupMenu (obfuscated y_2).
package k

import android.widget.PopupWindow
import androidx.appcompat.widget.PopupMenu

/**
 * onDismiss does nothing; AppCompat's listener passes the dismissal on to the menu's listener.
 */
class y_2(val popupMenu: PopupMenu, val kind: Int) : PopupWindow.OnDismissListener {
    override fun onDismiss() {}
}

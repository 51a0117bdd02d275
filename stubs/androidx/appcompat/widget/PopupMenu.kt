// Stand-in for AppCompat's PopupMenu (served as an AAR only): its context, menu, anchor and popup helper.
package androidx.appcompat.widget

import android.content.Context
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper

class PopupMenu {
    lateinit var mContext: Context

    lateinit var mMenu: MenuBuilder

    lateinit var mAnchor: View

    lateinit var mPopup: MenuPopupHelper
}

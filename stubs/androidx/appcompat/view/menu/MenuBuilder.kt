// Stand-in for AppCompat's MenuBuilder (served as an AAR only): mCallback is its callback, mItems its items,
// addInternal(...) adds an item.
package androidx.appcompat.view.menu

import android.content.Context

@Suppress("UNUSED_PARAMETER")
class MenuBuilder(context: Context) {
    @JvmField
    var mCallback: Any? = null

    @JvmField
    val mItems = ArrayList<MenuItemImpl>()

    /**
     * Group, id and order are ignored and items keep the order they were added in, whereas
     * AppCompat's MenuBuilder places them by category order.
     */
    fun addInternal(group: Int, id: Int, categoryOrder: Int, title: CharSequence) = MenuItemImpl(title).also { mItems += it }
}

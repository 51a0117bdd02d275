// Stand-in for AppCompat's MenuItemImpl (served as an AAR only): mClickListener is its click handler.
package androidx.appcompat.view.menu

class MenuItemImpl(val title: CharSequence) {
    @JvmField
    var mClickListener: Any? = null
}

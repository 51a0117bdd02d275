// Stand-in for AppCompat's MenuItemImpl (obfuscated q_2): r is its click handler.
package k

class q_2(val title: CharSequence) {
    @JvmField
    var r: Any? = null
}

// Stand-in for AppCompat's MenuBuilder (obfuscated o_2): g is its callback, h its items, a(...) adds an item.
package k

import android.content.Context

@Suppress("UNUSED_PARAMETER")
class o_2(context: Context) {
    @JvmField
    var g: Any? = null

    @JvmField
    val h = ArrayList<q_2>()

    fun a(group: Int, id: Int, order: Int, title: CharSequence) = q_2(title).also { h += it }
}

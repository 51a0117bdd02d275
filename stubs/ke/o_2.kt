// Stand-in for an obfuscated spinner of a bundled SDK (ke.o_2): z is its popup, e the popup's list, show() shows it.
package ke

import android.widget.ListView

class o_2(@JvmField val z: Popup) {
    class Popup(@JvmField val e: ListView?) {
        var showing = false
            private set

        fun show() {
            showing = true
        }
    }
}

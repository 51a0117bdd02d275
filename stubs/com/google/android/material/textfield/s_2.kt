// Stand-in for Material Components' password toggle end icon delegate (obfuscated s_2): f is its field's text, q()
// refreshes the icon.
package com.google.android.material.textfield

import android.widget.EditText

class s_2(@JvmField val f: EditText?) {
    var refreshed = 0
        private set

    fun q() {
        refreshed++
    }
}

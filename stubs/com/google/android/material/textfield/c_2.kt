// Stand-in for Material Components' clear-text end icon delegate (obfuscated c_2): i is its field's text, q() refreshes
// the icon, which the stand-in does not draw.
package com.google.android.material.textfield

import android.widget.EditText

class c_2(@JvmField val i: EditText?) {
    fun q() {}
}

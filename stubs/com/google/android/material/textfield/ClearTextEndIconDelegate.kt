// Stand-in for Material Components' clear-text end icon delegate (served as an AAR only): editText is its field's
// text; refreshIconState() refreshes the icon, which the stand-in does not draw.
package com.google.android.material.textfield

import android.widget.EditText

class ClearTextEndIconDelegate(@JvmField val editText: EditText?) {
    fun refreshIconState() {}
}

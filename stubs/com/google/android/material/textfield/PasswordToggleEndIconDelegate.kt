// Stand-in for Material Components' password toggle end icon delegate (served as an AAR only): editText is its
// field's text; refreshIconState() refreshes the icon.
package com.google.android.material.textfield

import android.widget.EditText

/**
 * Only counts refreshes; the toggle icon is not redrawn.
 */
class PasswordToggleEndIconDelegate(@JvmField val editText: EditText?) {
    var refreshed = 0
        private set

    fun refreshIconState() {
        refreshed++
    }
}

// Stand-in for Material Components' dropdown end icon delegate (served as an AAR only): showHideDropdown() opens or
// closes the dropdown, which the stand-in does not have.
package com.google.android.material.textfield

class DropdownMenuEndIconDelegate {
    fun showHideDropdown() {}
}

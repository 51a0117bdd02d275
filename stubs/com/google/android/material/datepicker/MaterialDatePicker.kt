// Stand-in for Material Components' MaterialDatePicker (served as an AAR only): the confirm button, the toggle
// between calendar and text input, the input mode and the date selector; updateToggleContentDescription describes the
// toggle and startPickerFragment shows the picker of the mode.
package com.google.android.material.datepicker

import android.view.View
import android.widget.CompoundButton

/**
 * startPickerFragment only records the mode and shows nothing, and the toggle descriptions are
 * fixed English text rather than the library's string resources.
 */
class MaterialDatePicker(
    @JvmField val confirmButton: View,
    @JvmField val headerToggleButton: CompoundButton,
    private val dateSelector: DateSelector,
) {
    @JvmField
    var inputMode = INPUT_MODE_CALENDAR
    var shownMode = -1
        private set

    fun getDateSelector() = dateSelector

    fun updateToggleContentDescription(toggle: CompoundButton) {
        toggle.contentDescription = if (toggle.isChecked) "Switch to calendar input mode" else "Switch to text input mode"
    }

    fun startPickerFragment() {
        shownMode = inputMode
    }

    companion object {
        const val INPUT_MODE_CALENDAR = 0
        const val INPUT_MODE_TEXT = 1
    }
}

// Stand-in for Material Components' MaterialDatePicker (obfuscated u_2): C is the confirm button, A the toggle
// between calendar and text input, p the input mode, b() the date selector; f(toggle) describes the toggle and e()
// shows the picker of the mode.
package com.google.android.material.datepicker

import android.view.View
import android.widget.CompoundButton

class u_2(@JvmField val C: View, @JvmField val A: CompoundButton, private val selector: Selector) {
    @JvmField
    var p = 0
    var shownMode = -1
        private set

    fun b() = selector

    fun f(toggle: CompoundButton) {
        toggle.contentDescription = if (toggle.isChecked) "Switch to calendar input mode" else "Switch to text input mode"
    }

    fun e() {
        shownMode = p
    }

    fun interface Selector {
        fun w(): Boolean
    }
}

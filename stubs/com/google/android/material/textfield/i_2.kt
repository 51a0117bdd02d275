// Stand-in for Material Components' dropdown end icon delegate (obfuscated i_2): u() opens or closes the dropdown.
package com.google.android.material.textfield

class i_2 {
    var open = false
        private set

    fun u() {
        open = !open
    }
}

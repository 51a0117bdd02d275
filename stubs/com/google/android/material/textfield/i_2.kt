// Stand-in for Material Components' dropdown end icon delegate (obfuscated i_2): u() opens or closes the dropdown,
// which the stand-in does not have.
package com.google.android.material.textfield

class i_2 {
    fun u() {}
}

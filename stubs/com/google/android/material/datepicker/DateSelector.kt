// Stand-in for Material Components' DateSelector (served as an AAR only): whether a whole selection is made.
package com.google.android.material.datepicker

fun interface DateSelector {
    fun isSelectionComplete(): Boolean
}

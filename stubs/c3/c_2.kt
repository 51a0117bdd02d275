// Stand-in for the menu callback of AppCompat's PopupMenu (obfuscated c3.c_2).
package c3

import k7.b_2

class c_2(val popupMenu: b_2)

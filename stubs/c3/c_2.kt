// Stand-in for the menu callback of AppCompat's PopupMenu (obfuscated c3.c_2).
package c3

import androidx.appcompat.widget.PopupMenu

class c_2(val popupMenu: PopupMenu)

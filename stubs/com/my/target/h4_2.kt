// Stand-in for an obfuscated myTarget class (h4_2): a(target, view) keeps the view that was clicked.
package com.my.target

import android.view.View

class h4_2 {
    var clicked: View? = null

    companion object {
        fun a(target: h4_2, view: View) {
            target.clicked = view
        }
    }
}

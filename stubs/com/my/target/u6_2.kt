// Stand-in for an obfuscated myTarget class (u6_2): b(target, view) keeps the view that was clicked.
package com.my.target

import android.view.View

class u6_2 {
    var clicked: View? = null

    companion object {
        fun b(target: u6_2, view: View) {
            target.clicked = view
        }
    }
}

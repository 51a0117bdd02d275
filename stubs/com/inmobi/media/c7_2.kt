// Stand-in for an obfuscated InMobi class (c7_2): a(target, view) keeps the view that was clicked.
package com.inmobi.media

import android.view.View

class c7_2 {
    var clicked: View? = null

    companion object {
        fun a(target: c7_2, view: View) {
            target.clicked = view
        }
    }
}

// Stand-in for an obfuscated InMobi class (p8_2): a(target, view) keeps the view that was clicked.
package com.inmobi.media

import android.view.View

class p8_2 {
    var clicked: View? = null

    companion object {
        fun a(target: p8_2, view: View) {
            target.clicked = view
        }
    }
}

// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (an extractor; e() gives one of its kind); members that the app's callbacks call only.
package com.applovin.exoplayer2.e.a

import com.applovin.exoplayer2.e.h_2

class a_2 : h_2 {
    companion object {
        fun e(): Array<h_2> = arrayOf(a_2())
    }
}

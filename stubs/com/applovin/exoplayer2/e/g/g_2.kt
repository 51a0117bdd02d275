// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (an extractor; g() gives one of its kind); members that the app's callbacks call only.
package com.applovin.exoplayer2.e.g

import com.applovin.exoplayer2.e.h_2

class g_2 : h_2 {
    companion object {
        fun g(): Array<h_2> = arrayOf(g_2())
    }
}

// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (an extractor; b() gives one of its kind); members that the app's callbacks call only.
package com.applovin.exoplayer2.e.i

import com.applovin.exoplayer2.e.h_2

class e_2 : h_2 {
    companion object {
        fun b(): Array<h_2> = arrayOf(e_2())
    }
}

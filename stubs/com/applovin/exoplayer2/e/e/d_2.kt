// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (an extractor; i() gives one of its kind); members that the app's callbacks call only.
package com.applovin.exoplayer2.e.e

import com.applovin.exoplayer2.e.h_2

class d_2 : h_2 {
    companion object {
        fun i(): Array<h_2> = arrayOf(d_2())
    }
}

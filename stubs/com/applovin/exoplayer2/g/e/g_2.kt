// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (Id3Decoder and its FramePredicate a_2: c() keeps no frame); members that the app's callbacks call only.
package com.applovin.exoplayer2.g.e

class g_2 {
    interface a_2 {
        fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun c(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int) = false
    }
}

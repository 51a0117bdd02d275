// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (an extractor; e() gives one of its kind); members that the app's callbacks call only.
package com.applovin.exoplayer2.e.f

import com.applovin.exoplayer2.e.h_2

class d_2 : h_2 {
    companion object {
        fun e(): Array<h_2> = arrayOf(d_2())

        /** Whether an ID3 frame is a comment or MPEG location lookup table frame. */
        fun f(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean =
            (id0 == 'C'.code && id1 == 'O'.code && id2 == 'M'.code && (id3 == 'M'.code || majorVersion == 2)) ||
                (id0 == 'M'.code && id1 == 'L'.code && id2 == 'L'.code && (id3 == 'T'.code || majorVersion == 2))
    }
}

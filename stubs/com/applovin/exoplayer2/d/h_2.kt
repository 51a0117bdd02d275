// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (DrmSessionManager, and its session reference a_2); members that the app's callbacks call only.
package com.applovin.exoplayer2.d

interface h_2 {
    interface a_2 {
        fun release()
    }
}

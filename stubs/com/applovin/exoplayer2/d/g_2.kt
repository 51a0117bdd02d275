// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (DrmSessionEventListener, and its event dispatcher's listener a_2); members that the app's callbacks call only.
package com.applovin.exoplayer2.d

interface g_2 {
    interface a_2 {
        fun a()
        fun b()
        fun c()
    }
}

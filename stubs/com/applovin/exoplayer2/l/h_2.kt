// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (Consumer); members that the app's callbacks call only.
package com.applovin.exoplayer2.l

interface h_2 {
    fun accept(value: Any)
}

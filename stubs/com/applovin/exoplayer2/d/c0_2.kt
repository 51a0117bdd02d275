// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (the empty DRM session reference: a() releases nothing); members that the app's callbacks call only.
package com.applovin.exoplayer2.d

object c0_2 {
    fun a() {}
}

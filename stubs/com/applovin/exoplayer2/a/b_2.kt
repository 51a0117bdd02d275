// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (an analytics listener: keeps the events it was last handed); members that the app's callbacks call only.
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.m_2

class b_2 {
    var events: m_2? = null
}

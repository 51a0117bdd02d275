// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (the analytics collector: i0 hands the events to the listener); members that the app's callbacks call only.
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.m_2

object a_2 {
    fun i0(listener: b_2, flags: m_2) {
        listener.events = flags
    }
}

// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (ListenerSet, and its IterationFinishedEvent b_2); members that the app's callbacks call only.
package com.applovin.exoplayer2.l

interface p_2 {
    interface b_2 {
        fun invoke(obj: Any, flags: m_2)
    }
}

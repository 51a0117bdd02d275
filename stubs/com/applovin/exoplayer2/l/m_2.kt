// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (FlagSet); members that the app's callbacks call only.
package com.applovin.exoplayer2.l

class m_2(@JvmField val flags: Set<Int>)

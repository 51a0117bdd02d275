// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (Extractor); members that the app's callbacks call only.
package com.applovin.exoplayer2.e

interface h_2

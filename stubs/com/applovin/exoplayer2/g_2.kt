// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (Bundleable, and its Creator a_2); members that the app's callbacks call only.
package com.applovin.exoplayer2

import android.os.Bundle

interface g_2 {
    interface a_2 {
        fun fromBundle(bundle: Bundle): g_2
    }
}

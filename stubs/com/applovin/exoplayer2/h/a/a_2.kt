// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (a bundleable value; b(bundle) makes one); members that the app's callbacks call only.
package com.applovin.exoplayer2.h.a

import android.os.Bundle
import com.applovin.exoplayer2.g_2

/**
 * b ignores the bundle, whereas a real creator reads fields back from it.
 */
@Suppress("UNUSED_PARAMETER")
class a_2 : g_2 {
    class a_3 : g_2 {
        companion object {
            fun b(bundle: Bundle) = a_3()
        }
    }

    companion object {
        fun b(bundle: Bundle) = a_2()
    }
}

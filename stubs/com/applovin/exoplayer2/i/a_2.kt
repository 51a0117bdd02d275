// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (a bundleable value; b(bundle) makes one); members that the app's callbacks call only.
package com.applovin.exoplayer2.i

import android.os.Bundle
import com.applovin.exoplayer2.g_2

/**
 * b ignores the bundle, whereas a real creator reads fields back from it.
 */
class a_2 : g_2 {
    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun b(bundle: Bundle) = a_2()
    }
}

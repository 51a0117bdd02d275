// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (a bundleable value; d or b(bundle) makes one); members that the app's callbacks call only.
package com.applovin.exoplayer2.j

import android.os.Bundle
import com.applovin.exoplayer2.g_2

@Suppress("UNUSED_PARAMETER")
class c_2 {
    class c_3 : g_2 {
        companion object {
            fun d(bundle: Bundle) = c_3()
        }
    }

    class e_2 : g_2 {
        companion object {
            fun b(bundle: Bundle) = e_2()
        }
    }
}

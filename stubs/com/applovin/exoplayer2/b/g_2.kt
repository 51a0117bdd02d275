// Stand-in for AppLovin's bundled ExoPlayer audio event listener (obfuscated g_2) and its dispatcher a_2:
// the dispatcher keeps the skip-silence flag that it was last handed.
package com.applovin.exoplayer2.b

interface g_2 {
    class a_2 {
        var skipSilenceEnabled: Boolean? = null

        companion object {
            fun a(dispatcher: a_2, enabled: Boolean) {
                dispatcher.skipSilenceEnabled = enabled
            }
        }
    }
}

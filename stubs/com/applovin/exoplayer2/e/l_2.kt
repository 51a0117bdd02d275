// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (ExtractorsFactory); members that the app's callbacks call only.
package com.applovin.exoplayer2.e

import android.net.Uri

interface l_2 {
    fun createExtractors(): Array<h_2>

    fun a(uri: Uri, headers: Map<String, List<String?>>): Array<h_2>
}

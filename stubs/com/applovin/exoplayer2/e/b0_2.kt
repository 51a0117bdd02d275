// Stand-in for an obfuscated class of AppLovin's bundled ExoPlayer (DefaultExtractorsFactory: b() gives no extractors, a() asks the factory for its own); members that the app's callbacks call only.
package com.applovin.exoplayer2.e

import android.net.Uri

object b0_2 {
    fun b(): Array<h_2> = emptyArray()

    @Suppress("UNUSED_PARAMETER")
    fun a(factory: l_2, uri: Uri, headers: Map<String, List<String?>>): Array<h_2> = factory.createExtractors()
}

// Stand-in for an obfuscated Yandex Mobile Ads class (zc_2) and its builder a_2: a(builder, flag) keeps the
// flag on the builder.
package com.yandex.mobile.ads.impl

class zc_2 {
    class a_2 {
        var flag: Boolean? = null

        companion object {
            fun a(builder: a_2, flag: Boolean) {
                builder.flag = flag
            }
        }
    }
}

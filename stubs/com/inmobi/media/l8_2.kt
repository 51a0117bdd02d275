// Stand-in for an obfuscated InMobi class (l8_2): E(listener, flag) keeps the flag on the listener.
package com.inmobi.media

class l8_2 {
    var flag: Boolean? = null

    companion object {
        fun E(listener: l8_2, flag: Boolean) {
            listener.flag = flag
        }
    }
}

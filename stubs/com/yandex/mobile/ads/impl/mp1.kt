// Stand-in for an obfuscated Yandex Mobile Ads class (mp1): c(parent, enabled) enables or disables the
// parent's children.
package com.yandex.mobile.ads.impl

import android.view.ViewGroup

object mp1 {
    fun c(parent: ViewGroup, enabled: Boolean) {
        for (i in 0 until parent.childCount) parent.getChildAt(i).isEnabled = enabled
    }
}

// Stand-in for Appodeal's full-screen video player screen: d is its video view, e is told the position at which the
// video was closed, and a() closes the screen.
package com.appodeal.ads.adapters.iab.unified

import android.app.Activity
import android.widget.VideoView

class VideoPlayerActivity : Activity() {
    @JvmField
    var d: VideoView? = null

    @JvmField
    var e: Listener? = null

    fun a() = finish()

    interface Listener {
        fun c(position: Int, completed: Boolean)
    }
}

// Stand-in for ExoPlayer's AudioRendererEventListener and its EventDispatcher: the dispatcher keeps the
// skip-silence flag that it was last handed.
package com.google.android.exoplayer2.audio

interface AudioRendererEventListener {
    class EventDispatcher {
        var skipSilenceEnabled: Boolean? = null

        companion object {
            fun a(dispatcher: EventDispatcher, enabled: Boolean) {
                dispatcher.skipSilenceEnabled = enabled
            }
        }
    }
}

/*
 * Immutable holder for three playback flags and an optional JSON payload, with hand-written
 * equals, hashCode and toString covering all four properties.
 */
package app.video

import org.json.JSONObject

internal class PlayerPlaybackConfig(val autoplay: Boolean,
                                    val isMuted: Boolean,
                                    val repeatable: Boolean,
                                    val payload: JSONObject?
) {

    override fun equals(other: Any?): Boolean {
        // The identity check returns early, and the type check rejects null and other classes
        // before any property is read.
        if (this === other) return true
        if (other !is PlayerPlaybackConfig) {
            return false
        }
        if (autoplay != other.autoplay) return false
        if (isMuted != other.isMuted) return false
        if (repeatable != other.repeatable) return false
        if (payload != other.payload) return false
        return true
    }

    override fun hashCode(): Int {
        // Each flag adds 1 or 0 after multiplying by 31: autoplay true, muted false, repeatable
        // true and a null payload give 1, 31, 962 and 29822.
        var result = if (autoplay) 1 else 0
        result = result * 31 + (if (isMuted) 1 else 0)
        result = result * 31 + (if (repeatable) 1 else 0)
        result = result * 31 + (payload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DivPlayerPlaybackConfig(autoplay=" +
                "$autoplay, isMuted=" +
                "$isMuted, repeatable=" +
                "$repeatable, payload=" +
                "$payload" +
                ")"
    }
}

/*
 * Immutable description of one video stream, its URI, MIME type and optional resolution and
 * bitrate, with equals and hashCode over all four so equal sources match in sets and maps.
 */
package app.video

import android.net.Uri

internal class VideoSource constructor(val url: Uri,
                                       val mimeType: String,
                                       val resolution: Resolution?,
                                       val bitrate: Long?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoSource) {
            return false
        }
        if (url != other.url) return false
        if (mimeType != other.mimeType) return false
        if (resolution != other.resolution) return false
        // == on Long? compares the numbers, so two separately boxed bitrates of equal value count
        // as equal.
        if (bitrate != other.bitrate) return false
        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = result * 31 + mimeType.hashCode()
        result = result * 31 + (resolution?.hashCode() ?: 0)
        // Null resolution and bitrate each add 0, so with both null the result is (url hash × 31 +
        // mimeType hash) × 961, wrapping on Int overflow.
        result = result * 31 + (bitrate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DivVideoSource(url=" +
                "$url, mimeType=" +
                "$mimeType, resolution=" +
                "$resolution, bitrate=" +
                "$bitrate" +
                ")"
    }
}

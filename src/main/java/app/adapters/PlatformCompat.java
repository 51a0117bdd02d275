/*
 * Static one-line wrappers around platform calls for audio playback, web messaging, memory stats
 * and permissions. Several pass a fixed mode or argument so that callers need not. Each returns
 * what the platform call returns.
 */
package app.adapters;

import android.content.Context;
import android.media.AudioTrack;
import android.media.PlaybackParams;
import android.os.Debug;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import java.nio.ByteBuffer;

public abstract class PlatformCompat {

    public static PlaybackParams withFallbackMode(PlaybackParams params) {
        // AUDIO_FALLBACK_MODE_FAIL makes playback fail instead of degrading when the requested
        // parameters cannot be honoured.
        return params.setAudioFallbackMode(PlaybackParams.AUDIO_FALLBACK_MODE_FAIL);
    }

    public static int hasCallPhonePermission(Context context) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, not a boolean.
        return context.checkSelfPermission(android.Manifest.permission.CALL_PHONE);
    }

    public static int writeAudio(AudioTrack instance, ByteBuffer buffer, int sizeInBytes, long timestamp) {
        // Non-blocking mode may write fewer than sizeInBytes bytes. The result is the number of
        // bytes written, or a negative error code.
        return instance.write(buffer, sizeInBytes, AudioTrack.WRITE_NON_BLOCKING, timestamp);
    }

    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }

    public static AudioTrack.Builder withTransferMode(AudioTrack.Builder instance) {
        return instance.setTransferMode(AudioTrack.MODE_STREAM);
    }

    public static PlaybackParams newPlaybackParams() {
        return new PlaybackParams();
    }

    public static WebMessage newWebMessage(String msg) {
        return new WebMessage(msg);
    }

    public static WebMessage newWebMessageWithPorts(WebMessagePort[] portsList) {
        // The data is an empty string, so only the ports carry content.
        return new WebMessage("", portsList);
    }

    public static String getGraphicsMemory(Debug.MemoryInfo instance) {
        return instance.getMemoryStat("summary.graphics");
    }

    public static void requestPermissionsFor(PermissionFragment instance, String[] permissions) {
        // Code 42 must match the code that PermissionFragment checks, or the result is ignored.
        instance.requestPermissions(permissions, 42);
    }
}

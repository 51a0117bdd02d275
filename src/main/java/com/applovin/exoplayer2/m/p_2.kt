/*
 * Implements many unrelated factory, listener, provider and validator interfaces in one class, and
 * the integer c, fixed at construction, picks which behaviour each method gives. Most methods are
 * a when on c that hands off to a static helper or a constructor elsewhere; a few ignore c and
 * always delegate the same way. Apart from c, the class keeps no state of its own. The one shared
 * state it touches is the process-wide VersionRegistry, which case 7 of createComponent creates
 * lazily. Any c a method does not list falls to that method's else branch, so the caller must pick
 * c to match the interface it uses.
 */
package com.applovin.exoplayer2.m

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.appcompat.widget.k4_2

import com.appodeal.ads.adapters.ironsource.IronSourceNetwork
import com.appodeal.ads.unified.UnifiedAppStateChangeListener
import com.appodeal.ads.utils.app.AppState
import com.criteo.publisher.u_2
import com.facebook.e0_2
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.extractor.amr.AmrExtractor
import com.google.android.exoplayer2.extractor.flac.FlacExtractor
import com.google.android.exoplayer2.extractor.flv.FlvExtractor
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import com.google.android.exoplayer2.extractor.ogg.OggExtractor
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor
import com.google.android.exoplayer2.extractor.ts.PsExtractor
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.extractor.wav.WavExtractor
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor
import com.google.android.exoplayer2.source.chunk.ChunkExtractor
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.util.TimestampAdjuster
import com.google.android.exoplayer2.video.ColorInfo
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.material.textfield.v_2
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.ironsource.mediationsdk.logger.IronSourceLogger
import com.ironsource.mediationsdk.logger.LogListener

import java.util.concurrent.Executors

import collection.SizedStore
import components.ComponentFactory
import executors.UiExecutor
import platform.LibraryVersion
import platform.VersionExtractor
import platform.VersionPublisher
import platform.VersionRegistry
import provider.Provider
import shared.SharedDefaults
import validation.ListValidator
import validation.ValueValidator

// The value of c selects which behaviour each method provides.
class p_2(@JvmField val c: Int) : com.applovin.exoplayer2.g_2.a_2,
    UnifiedAppStateChangeListener, LogListener, com.appodeal.ads.segments.b_2,
    com.criteo.publisher.s_2.a_2, com.facebook.internal.h_2, ExtractorsFactory,
    Id3Decoder.FramePredicate, Bundleable.Creator<Bundleable>, ChunkExtractor.Factory,
    HlsExtractorFactory, HlsPlaylistTracker.Factory, CacheKeyFactory,
    v_2, VersionExtractor, Provider, ComponentFactory, ValueValidator, ListValidator {

    /**
     * Cases 13 through 23 each return a new instance of a fixed type. Any other c, including
     * values meant for other interfaces, builds a new single-thread scheduled executor on every
     * call.
     */
    override fun a(): Any {
        when (c) {
            13 -> return com.criteo.publisher.logging.i_2()
            14 -> return com.criteo.publisher.h0.b_2()
            15 -> return com.criteo.publisher.m0.f_2()
            16 -> return u_2()
            17 -> return com.criteo.publisher.s_2.n1()
            18 -> return com.criteo.publisher.e0.b_2()
            19 -> return com.criteo.publisher.e0.c_2()
            20 -> return com.criteo.publisher.context.d_2()
            21 -> return com.criteo.publisher.s_2.y1()
            22 -> return com.criteo.publisher.advancednative.d_2()
            23 -> return com.criteo.publisher.m0.b_2.f_2()
            else -> return Executors.newSingleThreadScheduledExecutor()
        }
    }

    /**
     * Ignores c and leaves the cache key entirely to the static helper.
     */
    override fun buildCacheKey(dataSpec: DataSpec): String? {
        return com.google.android.exoplayer2.upstream.cache.a_2.a(dataSpec)
    }

    /**
     * Case 25 registers its three report callbacks only when enabled is true and e0_2.a() also
     * returns true. Case 26 needs only enabled. Every other c does nothing, whatever enabled is.
     */
    override fun c(enabled: Boolean) {
        when (c) {
            25 -> {
                if (enabled && e0_2.a()) {
                    com.facebook.internal.l_2.a(com.facebook.k_2(10), com.facebook.internal.j_2.CrashReport)
                    com.facebook.internal.l_2.a(com.facebook.k_2(11), com.facebook.internal.j_2.ErrorReport)
                    com.facebook.internal.l_2.a(com.facebook.k_2(12), com.facebook.internal.j_2.AnrReport)
                }
            }
            26 -> {
                if (enabled) {
                    val settingsListener = com.facebook.appevents.m_2()
                    // The new listener goes into the list before p_2.c() runs, so it is already
                    // present during that call.
                    com.facebook.internal.p_2.e.add(settingsListener)
                    com.facebook.internal.p_2.c()
                }
            }
            else -> {
            }
        }
    }

    /**
     * For c == 0, every call returns the same shared DEFAULT object. Any other c creates a fresh
     * SizedStore(16) on each call.
     */
    override fun get(): Any {
        when (c) {
            0 -> return SharedDefaults.DEFAULT
            else -> return SizedStore(16)
        }
    }

    // --- ExtractorsFactory ---
    override fun createExtractors(): Array<Extractor> {
        // Values 0 to 14 map to extractor arrays, except 6, which has no branch. So c == 6, any
        // negative c and any c above 14 all return the WAV extractors.
        when (c) {
            0 -> return com.google.android.exoplayer2.extractor.b_2.b()
            1 -> return AmrExtractor.a()
            2 -> return FlacExtractor.a()
            3 -> return FlvExtractor.a()
            4 -> return MatroskaExtractor.a()
            5 -> return Mp3Extractor.a()
            7 -> return FragmentedMp4Extractor.a()
            8 -> return Mp4Extractor.b()
            9 -> return OggExtractor.a()
            10 -> return Ac3Extractor.a()
            11 -> return Ac4Extractor.a()
            12 -> return AdtsExtractor.a()
            13 -> return PsExtractor.a()
            14 -> return TsExtractor.a()
            else -> return WavExtractor.a()
        }
    }

    /**
     * Ignores c and passes this instance itself, with the URI and headers, to b_2.a. What that
     * call returns decides the result.
     */
    override fun createExtractors(uri: Uri, headers: Map<String, List<String>>): Array<Extractor> {
        return com.google.android.exoplayer2.extractor.b_2.a(this, uri, headers)
    }

    /**
     * For c 0 to 6, value must be a Long and passes when it is zero or more. For example, 0L
     * passes and -1L fails. For any other c, value must be a String of at least one character, so
     * "" fails. A value of the other type throws ClassCastException.
     */
    override fun matchesNonEmpty(value: Any): Boolean {
        return when (c) {
            0, 1, 2, 3, 4, 5, 6 -> (value as Long) >= 0L
            else -> (value as String).length >= 1
        }
    }

    /**
     * Only c == 0 uses b_2. Every other value restores through o_2.
     */
    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        when (c) {
            0 -> return b_2.b(bundle)
            else -> return o_2.b(bundle)
        }
    }

    /**
     * Only 17, 18, 23 and 25 have their own restore. Any other c, such as 19 or 24, restores a
     * VideoSize.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        when (c) {
            17 -> return AdPlaybackState.a(bundle)
            18 -> return AdPlaybackState.AdGroup.a(bundle)
            23 -> return Cue.a(bundle)
            25 -> return ColorInfo.a(bundle)
            else -> return VideoSize.a(bundle)
        }
    }

    // --- ChunkExtractor.Factory ---
    override fun createProgressiveMediaExtractor(primaryTrackType: Int, format: Format, enableEventMessageTrack: Boolean, closedCaptionFormats: List<Format>, playerEmsgTrackOutput: TrackOutput, playerId: PlayerId): ChunkExtractor {
        // Only c == 19 builds the bundled chunk extractor. Every other c builds the
        // MediaParser-based one.
        when (c) {
            19 -> return BundledChunkExtractor.a(primaryTrackType, format, enableEventMessageTrack, closedCaptionFormats, playerEmsgTrackOutput, playerId)
            else -> return MediaParserChunkExtractor.a(primaryTrackType, format, enableEventMessageTrack, closedCaptionFormats, playerEmsgTrackOutput, playerId)
        }
    }

    // --- HlsExtractorFactory ---
    override fun createExtractor(uri: Uri, format: Format, muxedCaptionFormats: List<Format>, timestampAdjuster: TimestampAdjuster, responseHeaders: Map<String, List<String>>, extractorInput: ExtractorInput, playerId: PlayerId): HlsMediaChunkExtractor {
        // Ignores c and always creates a MediaParser-based HLS chunk extractor.
        return MediaParserHlsMediaChunkExtractor.a(uri, format, muxedCaptionFormats, timestampAdjuster, responseHeaders, extractorInput, playerId)
    }

    // --- Factory (PlaylistTracker) ---
    override fun createTracker(dataSourceFactory: HlsDataSourceFactory, loadErrorHandlingPolicy: LoadErrorHandlingPolicy, playlistParserFactory: HlsPlaylistParserFactory): HlsPlaylistTracker {
        // Returns a new tracker on every call, built from the three arguments as given.
        return DefaultHlsPlaylistTracker(dataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory)
    }

    // Returns the target SDK version, or the minimum SDK version where the platform exposes it.
    override fun extract(context: Context): String {
        // Reads applicationInfo afresh on each call. When it is null, both branches return an
        // empty string.
        when (c) {
            28 -> {
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                return if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
            }
            else -> {
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                // The SDK_INT check keeps the minSdkVersion field from being read below API 24,
                // where ApplicationInfo does not have it. On those versions the result is an empty
                // string, even when applicationInfo exists.
                return if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) applicationInfo.minSdkVersion.toString() else ""
            }
        }
    }

    // --- Id3Decoder.FramePredicate ---
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // Only c == 6 uses the MP3 extractor's frame predicate. Every other c uses the ID3
        // decoder's own predicate.
        when (c) {
            6 -> return Mp3Extractor.b(majorVersion, id0, id1, id2, id3)
            else -> return Id3Decoder.a(majorVersion, id0, id1, id2, id3)
        }
    }

    override fun isValid(value: List<*>): Boolean {
        // Every value of c applies the same rule: an empty list is invalid, and one element or
        // more is valid.
        return value.size >= 1
    }

    // --- UnifiedAppStateChangeListener ---
    override fun onAppStateChanged(activity: Activity, state: com.appodeal.ads.utils.app.AppState, inBackground: Boolean) {
        // Ignores c and forwards all three arguments unchanged.
        IronSourceNetwork.a(activity, state, inBackground)
    }

    // --- LogListener ---
    override fun onLog(level: IronSourceLogger.IronSourceTag, message: String, category: Int) {
        // Ignores c and forwards the log entry unchanged.
        IronSourceNetwork.b(level, message, category)
    }

    // --- Component ---
    override fun createComponent(container: k4_2): Any {
        // Cases 0 to 7 each give a component. Any other c creates the sessions component. Cases 1
        // to 3 read from ExecutorsRegistrar fields rather than from the container, and case 4
        // returns a single shared instance.
        when (c) {
            0 -> return AbtRegistrar.a(container)
            1 -> return ExecutorsRegistrar.a.get()
            2 -> return ExecutorsRegistrar.c.get()
            3 -> return ExecutorsRegistrar.b.get()
            4 -> return UiExecutor.INSTANCE
            5 -> return TransportRegistrar.a(container)
            6 -> return FirebaseInstallationsRegistrar.a(container)
            7 -> {
                // Collects every LibraryVersion the container offers, as one collection passed to
                // the publisher.
                val versions = container.j(LibraryVersion::class.java)
                // The registry is checked once without the lock, then again inside it. If two
                // threads both see null, only the first one to take the lock creates the registry.
                // The second finds it already set and reuses it.
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                // A new publisher is built per call, but every publisher shares the one registry.
                return VersionPublisher(versions, registry)
            }
            else -> return FirebaseSessionsRegistrar.a(container)
        }
    }
}

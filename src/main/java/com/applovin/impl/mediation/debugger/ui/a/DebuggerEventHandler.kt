/*
 * Holds four untyped values and implements several unrelated callback interfaces; each callback
 * casts the four fields to the types it needs. Which callbacks can run depends on what the four
 * values were built with, because a mismatched type fails with ClassCastException only when that
 * callback runs. The Sentry event callback adds tags, an "appodeal" extra and a debug image to an
 * event. The other callbacks run an SQLite query, walk a cache directory and send each file on,
 * pass activity and click events on to a_2, and build a banner view from a loaded AdMob native ad.
 * The fields are set once and never reassigned, so no call order is needed.
 */
package com.applovin.impl.mediation.debugger.ui.a

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import com.applovin.impl.sdk.o_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.appodeal.ads.adapters.admob.R
import com.appodeal.ads.adapters.admob.unified.UnifiedAdRevenueListener
import com.appodeal.ads.ext.toMap
import com.appodeal.ads.modules.common.internal.data.ApplicationData
import com.appodeal.ads.modules.common.internal.data.DeviceData
import com.appodeal.ads.modules.common.internal.data.UserPersonalData
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedBannerParams
import com.appodeal.ads.utils.Log
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import f5.i_2
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.h3_2
import io.sentry.protocol.DebugImage
import io.sentry.protocol.c0_2
import io.sentry.protocol.d0_2
import io.sentry.protocol.f_2
import io.sentry.q_2
import io.sentry.s_2
import io.sentry.u2_2
import io.sentry.y_2
import java.io.File
import java.text.DecimalFormat
import kotlin.math.pow

/**
 * The primary constructor takes its arguments in primary, tertiary, quaternary, secondary order,
 * which differs from the field order below.
 */
class DebuggerEventHandler(
    primary: Any,
    tertiary: Any,
    quaternary: Any,
    secondary: Any,
) : com.applovin.impl.sdk.utils.b_2.a_2,
    com.applovin.impl.mediation.debugger.ui.d.d_2.a_2,
    NativeAd.OnNativeAdLoadedListener, h3_2, i_2 {

    /**
     * Each field is a plain reference kept for the object's lifetime, and every callback reads it
     * through an unchecked cast.
     */
    @JvmField
    val primary: Any = primary
    @JvmField
    val secondary: Any = secondary
    @JvmField
    val tertiary: Any = tertiary
    @JvmField
    val quaternary: Any = quaternary

    /**
     * Takes its arguments in primary, secondary, tertiary, quaternary order and reorders them for
     * the primary constructor, so each value still lands in the field with its own name.
     */
    constructor(
        primary: a_2,
        secondary: o_2,
        tertiary: com.applovin.impl.mediation.debugger.b.a.a_2,
        quaternary: com.applovin.impl.mediation.debugger.b.a.b_2,
    ) : this(primary as Any, tertiary as Any, quaternary as Any, secondary as Any)

    // Adds app, device and ad network tags and extras to the event and attaches the ProGuard debug image
    override fun a(event: u2_2, hint: y_2): u2_2 {
        // These casts fix the required slot types for this callback: a Context, an
        // ApplicationData, a UserPersonalData and a DeviceData.
        val appContext = primary as Context
        val applicationData = tertiary as ApplicationData
        val userData = quaternary as UserPersonalData
        val deviceData = secondary as DeviceData
        val decimalFormat: DecimalFormat = com.appodeal.ads.services.sentry_analytics.d_2.a
        // Replaces event.k with a new c0_2 whose e is the app package name.
        c0_2().apply {
            e = applicationData.getPackageName(appContext)
        }.also { event.k = it }
        // Reads the "device" entry from the event's contexts. It may be null, and then every size
        // below falls back to DeviceData.
        val device = event.d.d(f_2::class.java, "device") as f_2?
        // The network whose prefix the last resumed activity starts with, else one found in the hint's view hierarchy
        val networkTypes = com.appodeal.ads.services.sentry_analytics.c_2.a
        val lastResumedActivityName = applicationData.getLastResumedActivityName()
        var network: String? = null
        if (lastResumedActivityName != null) {
            // Only the first 27 entries are tried. The prefix match is case-sensitive, and the
            // first match wins.
            val matchedType = networkTypes.copyOf(27).firstOrNull {
                lastResumedActivityName.startsWith(h4.g_2.n(it), false)
            } ?: 0
            if (matchedType != 0) {
                network = h4.g_2.E(matchedType)
            }
        }
        // Falls back to the view hierarchy only when the activity name gave no network, including
        // when that name is null.
        if (network == null) {
            // A safe cast, so a hint attachment of another type simply skips this search.
            val viewHierarchy = hint.d?.b as? d0_2
            if (viewHierarchy != null) {
                // Picks the first type for which d_2.a finds its prefix in the hierarchy's d. If
                // none matches, network stays null.
                network = networkTypes.copyOf(27).firstOrNull {
                    com.appodeal.ads.services.sentry_analytics.d_2.a(h4.g_2.n(it), viewHierarchy.d) != null
                }?.let { h4.g_2.E(it) }
            }
        }
        // Assigning a new map discards any tags already on event.g. A null network becomes
        // "UserApp".
        event.g = hashMapOf(
            "os" to "Android",
            "os.version" to deviceData.getOsBuildVersion(),
            "release" to applicationData.getSdkVersion(),
            "network" to (network ?: "UserApp"),
            "target_sdk" to applicationData.getTargetSdkVersion(appContext),
            "idfa" to userData.getIfa(),
            "framework" to applicationData.getFrameworkName(),
            "framework_version" to applicationData.getFrameworkVersion(),
            "plugin_version" to applicationData.getPluginVersion(),
            "package" to applicationData.getPackageName(appContext),
            "package_version" to applicationData.getVersionName(appContext),
            "package_code" to applicationData.getVersionCode(appContext).toString(),
            "brand" to deviceData.getBrandName(),
            "language" to deviceData.getDeviceLanguage(),
            "manufacturer" to deviceData.getBrandName(),
            "model" to deviceData.getModelName(),
            "rooted" to deviceData.isDeviceRooted().toString(),
            "device_name" to deviceData.getDeviceName(appContext),
            "simulator" to deviceData.isDeviceEmulator().toString(),
            "timezone" to deviceData.getTimeZone(),
            "country" to userData.getCountry(),
            "ram_size_gb" to decimalFormat.format((device?.o ?: deviceData.getAppRamSize(appContext))
                .toLong() / 1024.0.pow(3.0)),
            "ram_free_gb" to decimalFormat.format((device?.p ?: deviceData.getTotalFreeRam(appContext))
                .toLong() / 1024.0.pow(3.0)),
            "storage_size_gb" to decimalFormat.format((device?.s ?: deviceData.getStorageSize())
                .toLong() / 1024.0.pow(3.0)),
            "storage_free_gb" to decimalFormat.format((device?.t ?: deviceData.getStorageFree())
                .toLong() / 1024.0.pow(3.0)),
            "low_memory" to deviceData.getLowRamMemoryStatus(appContext).toString(),
            "appodeal_was_initialized" to applicationData.isAppodealInitialized().toString(),
            "appodeal_was_initializing" to applicationData.isAppodealInitializing().toString(),
            "crash_contains_appodeal" to (event.v?.a?.any {
                // True when any exception's e, or any frame's e or k, starts with
                // "com.appodeal.ads" ignoring case. It is false when event.v or its list is null.
                it.e?.startsWith("com.appodeal.ads", true) == true ||
                        it.g?.c?.any {
                            frame ->
                            frame.e?.startsWith("com.appodeal.ads", true) == true ||
                                    frame.k?.startsWith("com.appodeal.ads", true) == true
                        } == true
            } ?: false).toString(),
            "segment_id" to applicationData.getSegmentId().toString(),
        )
        // Creates the extras map only if it is absent, so existing extras survive and only the
        // "appodeal" key is overwritten.
        event.q = event.q ?: HashMap()
        // Unlike the tags, these entries keep their raw types, with token and extra data turned
        // into maps.
        event.q["appodeal"] = mapOf(
            "sdk" to applicationData.getSdkVersion(),
            "last_activity" to applicationData.getLastResumedActivityName(),
            "app_key" to applicationData.getSdkKey(),
            "ifa" to userData.getIfa(),
            "adidg" to userData.wasAdIdGenerated(),
            "timestamp" to deviceData.getTimeStamp(),
            "framework" to applicationData.getFrameworkName(),
            "framework_version" to applicationData.getFrameworkVersion(),
            "plugin_version" to applicationData.getPluginVersion(),
            "segment_id" to applicationData.getSegmentId(),
            "session_uuid" to applicationData.getSessionUuid(),
            "session_uptime" to applicationData.getUptime(),
            "session_uptime_m" to applicationData.getUptimeMono(),
            "token" to userData.getCachedToken().toMap(),
            "ext" to userData.getExtraData().toMap(),
            "package" to applicationData.getPackageName(appContext),
            "package_version" to applicationData.getVersionName(appContext),
            "package_code" to applicationData.getVersionCode(appContext)
        )
        // Ensures both the container and its list exist before appending.
        event.p = event.p ?: io.sentry.protocol.d_2()
        event.p?.d = event.p?.d ?: ArrayList()
        // Appends a "proguard" DebugImage on every call, so running the same event through twice
        // adds a second entry.
        event.p?.d?.let {
            debugImages -> DebugImage().apply {
                setType("proguard")
                setUuid("1a279422-9906-11ee-b9d1-0242ac120002")
            }.let {
                debugImages.add(it)
            }
        }
        return event
    }

    /**
     * Here the argument must be an SQLiteDatabase, primary a f5.k_2, tertiary the SQL text,
     * quaternary a Map and secondary a j2.h_2.
     */
    override fun apply(database: Any?): Any? {
        val cursor = database as SQLiteDatabase
        val store = primary as f5.k_2
        val query: String = tertiary as String
        val parameterEntries: Map<*, *> = quaternary as Map<*, *>
        val rowMapper: j2.h_2 = secondary as j2.h_2
        // Runs the query with no bind arguments. The map reaches the row handling only through the
        // r_2 built on the next line.
        val stmt = cursor.rawQuery(query, emptyArray())
        // The result is cast to a nullable c5.a_2, so a null return passes through.
        return f5.k_2.l(stmt, com.applovin.exoplayer2.a.r_2(store, parameterEntries, rowMapper, 8)) as c5.a_2?
    }

    /**
     * Uses primary as the outer logger for the start and finish messages, and options.a for every
     * per-directory message.
     */
    fun processCachedFiles() {
        val logger = primary as ILogger
        val dsn = tertiary as String
        val options = quaternary as s_2
        val folder = secondary as File
        logger.log(SentryLevel.DEBUG, "Started processing cached files from %s", dsn)
        val logLevel = options.a
        try {
            logLevel.log(SentryLevel.DEBUG, "Processing dir. %s", folder.absolutePath)
            // The checks run in order: missing path, then not a directory, then an unreadable
            // listing. Each ends with a log only.
            if (!folder.exists()) {
                logLevel.log(SentryLevel.WARNING, "Directory '%s' doesn't exist. No cached events to send.",
                    folder.absolutePath)
            } else if (!folder.isDirectory) {
                logLevel.log(SentryLevel.ERROR, "Cache dir %s is not a directory.", folder.absolutePath)
            } else {
                // This unfiltered listing serves only to detect a null result. The files processed
                // come from the filtered listing below.
                val files = folder.listFiles()
                if (files == null) {
                    logLevel.log(SentryLevel.ERROR, "Cache dir %s is null.", folder.absolutePath)
                } else {
                    // Only entries accepted by q_2(options) are handled. A null result counts as 0
                    // items and processes nothing.
                    val filteredFiles = folder.listFiles(q_2(options))
                    logLevel.log(
                        SentryLevel.DEBUG,
                        "Processing %d items from cache dir %s",
                        filteredFiles?.size ?: 0,
                        folder.absolutePath
                    )
                    // Entries that are not regular files, such as subdirectories, are logged and
                    // skipped.
                    filteredFiles?.forEach { file ->
                        if (!file.isFile) {
                            logLevel.log(SentryLevel.DEBUG, "File %s is not a File.", file.absolutePath)
                            return@forEach
                        }
                        logLevel.log(SentryLevel.DEBUG, "Processing file: %s", file.absolutePath)
                        // Each file is handed to options.c with a hint built from options.b and
                        // the same logger.
                        options.c(file, io.sentry.util.c_2.a(io.sentry.r_2(options.b, logLevel)))
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Catching every Throwable means one failure stops the remaining files, while the
            // finish message below is still logged.
            logLevel.log(SentryLevel.ERROR, throwable, "Failed processing \'%s\'", folder.absolutePath)
        }
        logger.log(SentryLevel.DEBUG, "Finished processing cached files from %s", dsn)
    }

    /**
     * Passes the fields to a_2.c in primary, tertiary, quaternary, secondary order, along with the
     * activity cast to MaxDebuggerAdUnitDetailActivity.
     */
    override fun onActivityCreated(activity: Activity) {
        a_2.c(
            primary as com.applovin.impl.mediation.debugger.ui.d.c_2,
            tertiary as com.applovin.impl.mediation.debugger.b.a.a_2,
            quaternary as com.applovin.impl.mediation.debugger.b.a.b_2,
            secondary as o_2,
            activity as MaxDebuggerAdUnitDetailActivity
        )
    }

    override fun onClick(
        view: com.applovin.impl.mediation.debugger.ui.d.a_2,
        viewHolder: com.applovin.impl.mediation.debugger.ui.d.c_2
    ) {
        // Here a_2.b receives the fields in primary, secondary, tertiary, quaternary order, which
        // is the secondary constructor's parameter order.
        a_2.b(
            primary as a_2,
            secondary as o_2,
            tertiary as com.applovin.impl.mediation.debugger.b.a.a_2,
            quaternary as com.applovin.impl.mediation.debugger.b.a.b_2,
            view, viewHolder
        )
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val admobNativeAd = primary as com.appodeal.ads.adapters.admobnative.banner.b_2
        val context = tertiary as Context
        val params = quaternary as UnifiedBannerParams
        val callback = secondary as UnifiedBannerCallback
        try {
            // The ad is stored before inflation, so the holder keeps it even if building the view
            // fails.
            admobNativeAd.a = nativeAd
            val nativeAdContainer = LayoutInflater.from(context).inflate(R.layout.apd_admob_banner, null)
            // The layout root must be a NativeAdView. Otherwise the cast throws and the load is
            // reported as failed.
            val nativeAdView = nativeAdContainer as NativeAdView
            admobNativeAd.b = nativeAdView
            com.appodeal.ads.adapters.admobnative.banner.c_2.a(nativeAdView, nativeAd)
            val isLeaderBoard = params.needLeaderBoard(context)
            // A leaderboard gets a fixed 728x90 size. Otherwise the width is -1 and the height 50.
            val width = if (isLeaderBoard) 728 else -1
            val height = if (isLeaderBoard) 90 else 50
            // The paid-event listener is attached before onAdLoaded, so revenue reported after the
            // load reaches the callback.
            nativeAd.setOnPaidEventListener(UnifiedAdRevenueListener(callback, nativeAd.responseInfo))
            callback.onAdLoaded(nativeAdView, width, height)
        } catch (e: Exception) {
            Log.log(e)
            callback.onAdLoadFailed(LoadingError.InternalError)
        }
    }
}

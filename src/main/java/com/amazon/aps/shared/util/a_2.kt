/*
 * Runs one deferred task chosen by the selector c, reading its inputs from the four untyped fields
 * d, e, f and g, which are set once at construction and never reassigned. Each branch of run casts
 * those fields to the types it needs only when it runs, so whoever builds the task must put each
 * value in the slot that branch reads. Most branches just forward the casts to a static helper.
 * Selector 2 predicts an event label from JSON features, 3 hands an event to a registered delivery
 * backend and reports to a callback, 20 draws a view and then releases a latch, and the fallback
 * builds a banner view and starts loading it.
 */
package com.amazon.aps.shared.util

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView

import com.applovin.adview.AppLovinAdView
import com.applovin.exoplayer2.a.r_2
import com.applovin.sdk.AppLovinAdSize
import com.appodeal.ads.a6_2
import com.appodeal.ads.h4_2
import com.appodeal.ads.i3
import com.facebook.appevents.t_2
import com.facebook.l_2
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.c5_2
import com.inmobi.media.e6_2
import com.inmobi.media.m6_2
import com.inmobi.media.sc_2
import com.inmobi.media.tc_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.my.target.v9_2
import com.my.target.x9_2
import com.my.tracker.obfuscated.m0_2
import com.my.tracker.obfuscated.m_2
import com.my.tracker.obfuscated.s0_2
import com.my.tracker.obfuscated.w0_2
import com.my.tracker.obfuscated.w_2
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.my.tracker.personalize.PersonalizeResponse
import com.my.tracker.recsys.OfferRequest
import com.yandex.mobile.ads.impl.fa0
import com.yandex.mobile.ads.impl.q2_2
import com.yandex.mobile.ads.impl.qp1
import com.yandex.mobile.ads.impl.vp1
import com.yandex.mobile.ads.impl.zs

import store.EventStore

import prediction.ModelRunner
import prediction.PredictionTask

import images.ImageTarget

import io.sentry.ILogger
import io.sentry.b3_2

import suggestions.ClickPredictionListener
import suggestions.PredictionStore

import sdkutils.SdkUtils

import scheduling.EventScheduler

import delivery.DeliveryBackend

import java.util.Locale
import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Ref

import org.json.JSONObject

import callbacks.ScheduleCallback

import events.EventDestination
import events.EventRecord

/**
 * Runnable that runs one of several deferred tasks, picked by [c];
 * [d], [e], [f] and [g] hold the values the task works on.
 */
class a_2(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val c: Int
) : Runnable {
    /**
     * Swaps the last two object slots: a call such as a_2(x, y, z, "s", 5), with z not a String,
     * stores d = x, f = y, g = z, e = "s". A String in the fourth position makes this overload
     * more specific than the primary one.
     */
    constructor(d: Any?, f: Any?, g: Any?, e: String?, c: Int) : this(d, e, f, g, c)
    /**
     * Here the String third argument goes to e and the fourth argument goes to g, so f keeps the
     * second argument.
     */
    constructor(d: Any?, f: Any?, e: String?, g: Any?, c: Int) : this(d, e, f, g, c)

    // The upcast keeps this call on the primary constructor.
    constructor(d: JSONObject?, e: String?, g: ClickPredictionListener?, f: String?) : this(d, e, f as Any?, g, 2)

    /**
     * Casts happen only when the task runs, so a value of the wrong type fails here on the running
     * thread, not where the task was built. Nullable casts such as as String? let null through,
     * while non-null casts such as as a6_2 throw on null.
     */
    override fun run() {
        // Selectors 0 to 20 have their own branches, and any other value, negatives included,
        // falls to the else branch.
        when (c) {
            0 -> APSNetworkManager.a(d as APSNetworkManager?, e as String?, f as String?, g as String?)

            1 -> {
                val manager = d as a6_2
                // This call goes through the member a of d rather than through a static helper as
                // the other forwarding branches do.
                manager.a.W(e as h4_2?, f as i3?)
            }

            // Inside run, this is the JSONObject from d, and it is what getDenseFeatures receives
            // below; e feeds both the text feature and the call to t_2.n.
            2 -> {
                (d as JSONObject).run {
                    // Any exception in this branch, including a failed cast, is swallowed, so a
                    // failure stores no prediction and never reaches the thread running the task.
                    try {
                        val context = l_2.a()
                        // Any failure while resolving the name, including ensureInitialized
                        // throwing, yields an empty app name instead of aborting the prediction.
                        var appName = try {
                            SdkUtils.ensureInitialized()
                            // When l_2.d is null, the application label is used: a labelRes of 0
                            // means the label has no string resource, so the non-localized label
                            // is read directly.
                            l_2.d ?: context.applicationInfo.let {
                                val labelRes = it.labelRes
                                if (labelRes == 0) {
                                    it.nonLocalizedLabel.toString()
                                } else {
                                    context.getString(labelRes)
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            ""
                        }
                        // Lowercasing uses the default locale, so the same label can give
                        // different text on devices set to different locales.
                        appName = appName.lowercase(Locale.getDefault())
                        val condensedBody = SdkUtils.getDenseFeatures(appName, this)
                        val textFeature = SdkUtils.getTextFeature(e as String, (g as ClickPredictionListener).screenName, appName)
                        // If dense features come back null, no prediction is made and nothing is
                        // stored.
                        if (condensedBody != null) {
                            // One dense row and one text row go in, so the first element of the
                            // result is the prediction for this event.
                            val predictions = ModelRunner.predict(
                                PredictionTask.MTML_APP_EVENT_PREDICTION,
                                arrayOf(condensedBody),
                                arrayOf(textFeature)
                            )
                            if (predictions != null) {
                                val eventName = predictions[0]
                                // Every non-null result is stored under f, "other" included, but
                                // only a label other than "other" is passed on to t_2.n along with
                                // the same dense features.
                                PredictionStore.addPrediction(f as String, eventName)
                                if (eventName != "other") {
                                    t_2.n(eventName, e as String, condensedBody)
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
            }

            // Nothing is prepared or stored unless a backend is registered under the destination's
            // backend name.
            3 -> {
                val eventScheduler = d as EventScheduler
                val destination = e as EventDestination
                val callback = f as ScheduleCallback
                val event = g as EventRecord
                val logger = EventScheduler.LOGGER
                val errorPrefix: String = "Error scheduling event"
                try {
                    val backend = eventScheduler.backendRegistry.get(destination.backendName)
                    if (backend == null) {
                        // For a backend name x, the message reads Transport backend 'x' is not
                        // registered. The same text goes to the log and, wrapped in an
                        // IllegalArgumentException, to the callback.
                        val message = String.format("Transport backend '%s' is not registered", destination.backendName)
                        logger.warning(message)
                        callback.onScheduled(IllegalArgumentException(message))
                    } else {
                        // The backend prepares the event before the critical section, so only the
                        // prepared form is handed to the guard's runCritical, together with the
                        // scheduler and destination.
                        val preparedEvent = (backend as DeliveryBackend).prepare(event)
                        val guard = eventScheduler.guard
                        (guard as EventStore).runCritical(
                            r_2(
                                eventScheduler,
                                destination,
                                preparedEvent,
                                4
                            )
                        )
                        // Success is reported only after runCritical returns. An exception from
                        // the lookup, from prepare or from the critical section skips this line,
                        // and the catch logs it and passes it to the callback instead.
                        callback.onScheduled(null)
                    }
                } catch (exception: Exception) {
                    // The log line is the fixed prefix followed by the exception message, for
                    // example Error scheduling event boom.
                    logger.warning("$errorPrefix ${exception.message}")
                    callback.onScheduled(exception)
                }
            }

            4 -> MediaSourceEventListener.EventDispatcher.a(
                d as MediaSourceEventListener.EventDispatcher?,
                e as MediaSourceEventListener?,
                f as MediaSource.MediaPeriodId?,
                g as MediaLoadData?
            )

            // Here f is passed before e, so a creator of this selector puts the Context in f and
            // the String in e.
            5 -> m6_2.a(d as m6_2?, f as Context?, e as String?, g as e6_2?)

            6 -> {
                sc_2.b(d as com.inmobi.media.d_2?, e as AdConfig?, f as tc_2?, g as c5_2?)
            }

            7 -> {
                InMobiSdk.a(
                    d as Context?,
                    f as SdkInitializationListener?,
                    e as String?,
                    g as JSONObject?
                )
            }

            8 -> IronSourceNativeAdAdapter.a(
                d as IronSourceNativeAdAdapter?,
                f as JSONObject?,
                g as NativeAdSmashListener?,
                e as String?
            )

            9 -> {
                // The assignments to e and f happen before the listener call, so the listener
                // already sees them. If adapter.c is null, the values are still assigned but no
                // callback runs.
                val adapter = d as LevelPlayNativeAd
                adapter.e = e as AdapterNativeAdData
                adapter.f = f as AdapterNativeAdViewBinder
                val adInfo = g as AdInfo?
                adapter.c?.onAdLoaded(adapter, adInfo)
            }

            // Selectors 10 and 11 take the same receiver type in d and differ in what e carries: a
            // single v9_2 or a List.
            10 -> x9_2.a(d as x9_2?, e as v9_2?, f as Map<*, *>?, g as Context?)

            11 -> x9_2.c(d as x9_2?, e as List<*>?, f as Map<*, *>?, g as Context?)

            12 -> m0_2.b(d as List<*>?, e as String?, f as m0_2.b_2?, g as Context?)

            13 -> w_2.b(d as Context?, e as w0_2?, f as m_2?, g as s0_2?)

            14 -> PersonalizeApiClient.b(
                d as PersonalizeApiClient?,
                f as PersonalizeApiClient.OnCompleteListener?,
                g as PersonalizeRequest?,
                e as String?
            )

            15 -> PersonalizeApiClient.c(
                d as PersonalizeApiClient?,
                e as PersonalizeApiClient.OnCompleteListener?,
                f as PersonalizeRequest?,
                g as PersonalizeResponse?
            )

            16 -> OfferRequest.b(
                d as OfferRequest.OnCompleteListener?,
                f as OfferRequest?,
                g as List<*>?,
                e as String?
            )

            17 -> fa0.b(d as fa0?, e as vp1?, f as qp1?, g as q2_2?)

            // Selectors 18 and 19 take the same Ref and zs in d and f and differ only in the
            // target in g: an ImageView or an ImageTarget.
            18 -> zs.e(d as Ref.ObjectRef<*>?, f as zs?, e as String?, g as ImageView?)

            19 -> zs.f(d as Ref.ObjectRef<*>?, f as zs?, e as String?, g as ImageTarget?)

            // Draws d onto the canvas in e. A throw from draw is logged at error level through f
            // rather than propagated.
            20 -> {
                val view = d as View
                val canvas = e as Canvas
                val logger = f as ILogger
                val latch = g as CountDownLatch
                try {
                    view.draw(canvas)
                } catch (e: Throwable) {
                    logger.c(
                        b3_2.ERROR,
                        "Taking screenshot failed (view.draw).",
                        e
                    )
                } finally {
                    // Counting down in finally releases a thread waiting on the latch whether draw
                    // succeeds or throws. Without it, a failed draw would leave that thread
                    // blocked.
                    latch.countDown()
                }
            }

            else -> {
                // The view is built from banner.a, the size in e, the ad unit id from f.c and the
                // application context of f.a.
                val banner = d as org.bidon.applovin.impl.e_2
                val adView = AppLovinAdView(
                    banner.a,
                    e as AppLovinAdSize,
                    (f as org.bidon.applovin.c_2).c.getAdUnitId(),
                    f.a.getApplicationContext()
                )
                // The same object from banner.g.value serves as both click and display listener.
                adView.setAdClickListener(banner.g.value)
                adView.setAdDisplayListener(banner.g.value)
                // The view is stored on the banner before loading starts, and the load listener
                // from g is attached before loadNextAd, so the load result reaches it.
                banner.d = adView
                adView.setAdLoadListener(g as org.bidon.applovin.impl.d_2)
                adView.loadNextAd()
            }
        }
    }
}

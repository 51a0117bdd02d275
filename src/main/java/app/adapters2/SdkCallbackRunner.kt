/*
 * Dispatches one of several cross-SDK calls from a single Runnable that stores a type code and
 * three untyped argument slots. Each constructor fixes the type code and fills targetResult,
 * secondResult and thirdResult. run() switches on the type code, casts the slots to the types that
 * branch needs and forwards them. Most branches pass the slots to one static helper. Code 13 runs
 * a wrapped Runnable and logs a warning if it fails. Code 14 binds a banner view and emits a fill
 * event. A slot holding the wrong type only fails, with ClassCastException, when run() executes.
 */
package app.adapters2

import android.app.Activity
import android.content.Context
import android.webkit.ValueCallback
import android.widget.FrameLayout
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController
import com.fyber.inneractive.sdk.external.InneractiveUnitController
import com.my.target.common.MyTargetConfig
import com.my.target.m6_2
import com.my.target.n1_2
import com.my.target.nativeads.banners.NativePromoBanner
import com.my.target.p2_2
import com.my.target.p5_2
import com.my.target.x2_2
import com.my.target.x9_2
import com.my.tracker.campaign.CampaignService
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView
import io.bidmachine.AdsFormat
import io.bidmachine.ads.networks.notsy.a_2
import io.bidmachine.ads.networks.notsy.h0_2
import io.bidmachine.ads.networks.notsy.i0_2
import io.bidmachine.ads.networks.notsy.m_2
import io.bidmachine.ads.networks.notsy.n_2
import io.bidmachine.analytics.AnalyticsConfig
import io.bidmachine.analytics.InitializeListener
import io.bidmachine.h1_2
import io.sentry.b3_2
import org.bidon.dtexchange.impl.b_2
import org.bidon.dtexchange.impl.f_2
import org.bidon.sdk.adapter.AdEvent
import org.bidon.sdk.adapter.AdViewHolder
import org.bidon.sdk.ads.Ad
import org.bidon.sdk.ads.banner.BannerManager
import org.bidon.sdk.ads.banner.`BannerManager$showAd$1$1`
import org.bidon.sdk.auction.ext.getHeight
import org.bidon.sdk.auction.ext.getWidth
import org.bidon.sdk.logs.analytic.AdValue

/**
 * Fields are assigned only in constructors and never reassigned, so every call to run() repeats
 * the same dispatch with the same arguments.
 */
internal class SdkCallbackRunner : Runnable {
    /**
     * Values 0 through 14 have their own branches in run(); every other value, including
     * negatives, reaches the else branch.
     */
    val type: Int
    /**
     * The slots are Any? so one class can carry arguments for every branch, and their meaning
     * varies: thirdResult is a Context in branches 0 to 4 but a Runnable in branches 5 and 13.
     */
    val targetResult: Any?
    val secondResult: Any?
    val thirdResult: Any?

    override fun run() {
        // Non-null casts such as as String throw if the slot holds null; only branch 13 casts a
        // slot to String?, so only that branch accepts a null string.
        when (type) {
            0 -> {
                // Arguments are passed in the callee's order, not the field order: here
                // secondResult goes first.
                m6_2.a(
                    secondResult as String,
                    targetResult as NativePromoBanner,
                    thirdResult as Context
                )
            }
            // The first argument is an instance of the same class whose static helper is called,
            // taken from secondResult.
            1 -> {
                n1_2.b(secondResult as n1_2, targetResult as MyTargetConfig, thirdResult as Context)
            }
            // Branches 2 and 3 share one slot layout: the helper's own class in secondResult, a
            // p5_2 in targetResult and a Context in thirdResult.
            2 -> {
                p2_2.e(
                    secondResult as p2_2,
                    targetResult as p5_2,
                    thirdResult as Context
                )
            }
            3 -> {
                x2_2.e(
                    secondResult as x2_2,
                    targetResult as p5_2,
                    thirdResult as Context
                )
            }
            // Unlike branches 1 to 3, this branch takes the instance from targetResult and the
            // String from secondResult.
            4 -> {
                x9_2.b(targetResult as x9_2, secondResult as String, thirdResult as Context)
            }
            // The Runnable in thirdResult is passed on as it is, not run here.
            5 -> {
                CampaignService.a(
                    targetResult as CampaignService,
                    secondResult as String,
                    thirdResult as Runnable
                )
            }
            // The error in thirdResult is passed before the String in secondResult, matching the
            // callee's parameter order.
            6 -> {
                LoadOperationState.b(
                    targetResult as LoadOperationState, thirdResult as UnityAds.UnityAdsLoadError,
                    secondResult as String
                )
            }
            // Same slot layout as branch 6, but targetResult holds an initialization listener
            // instead of a load state.
            7 -> {
                SdkProperties.a(
                    targetResult as IUnityAdsInitializationListener,
                    thirdResult as UnityAds.UnityAdsInitializationError,
                    secondResult as String
                )
            }
            // The cast only checks for ValueCallback, because the type argument is erased, so a
            // callback declared for another value type still passes it.
            8 -> {
                WebView.a(
                    targetResult as WebView, secondResult as String,
                    thirdResult as ValueCallback<Any?>
                )
            }
            // Normally built by the dedicated constructor that sets type 9.
            9 -> {
                h1_2.a(
                    thirdResult as Context,
                    secondResult as AnalyticsConfig,
                    targetResult as InitializeListener
                )
            }
            // Fully qualified because a second class named e_2 from org.bidon.dtexchange.impl is
            // also used in this file; built by the constructor that sets type 10.
            10 -> {
                io.bidmachine.ads.networks.notsy.e_2.b(
                    secondResult as io.bidmachine.ads.networks.notsy.e_2, thirdResult as Context,
                    targetResult as a_2
                )
            }
            // An Activity, not a Context, travels in targetResult for this branch.
            11 -> {
                m_2.c(secondResult as m_2, targetResult as Activity, thirdResult as n_2)
            }
            12 -> {
                i0_2.a(
                    secondResult as i0_2, thirdResult as AdsFormat,
                    targetResult as h0_2
                )
            }
            13 -> {
                // This bare cast smart-casts the stable val targetResult, so the logger access
                // further down compiles without a second cast.
                targetResult as io.sentry.android.core.e_2
                val runnable = thirdResult as Runnable
                val interceptorName = secondResult as String?

                // Failures are only logged when the task has a name
                try {
                    // Catching Throwable keeps Errors as well as exceptions from escaping run();
                    // with a null name the failure is swallowed silently.
                    runnable.run()
                } catch (t: Throwable) {
                    if (interceptorName != null) {

                        // Only the name goes into the message, so the caught throwable and its
                        // stack trace are not logged.
                        val cause: String =
                            "Failed to execute $interceptorName"
                        targetResult.b.getLogger().e(b3_2.WARNING, cause)
                    }
                }
            }
            // A null ad spot or a selected controller of another type skips view binding, yet the
            // fill event below can still be emitted.
            14 -> {
                val controller: InneractiveUnitController?
                val adapter = secondResult as org.bidon.dtexchange.impl.e_2
                val adSpot = targetResult as InneractiveAdSpot?
                val adParams = thirdResult as f_2
                controller = adSpot?.selectedUnitController
                // as? gives null for any controller that is not an ad-view controller, which turns
                // the run block into a no-op.
                val adViewUnitController = controller as? InneractiveAdViewUnitController
                adViewUnitController?.run {
                    val applicationContext = adParams.a.applicationContext
                    // Without an application context no view is made and adapter.d keeps whatever
                    // it held before.
                    if (applicationContext != null) {
                        FrameLayout(applicationContext)
                            .also { view ->
                                this.setEventsListener(b_2(adapter))
                                this.bindView(view)
                                // The holder records the freshly bound FrameLayout with the width
                                // and height read from adParams.b.
                                adapter.d = AdViewHolder(
                                    view,
                                    adParams.b.getWidth(),
                                    adParams.b.getHeight()
                                )
                            }
                    }
                }
                // Fill is emitted whenever adapter.b.ad is non-null, whether or not a view was
                // bound above.
                adapter.b.ad?.also { ad ->
                    adapter.emitEvent(AdEvent.Fill(ad))
                }
            }
            else -> {
                // Any unmatched type code lands here, so a wrong code ends in this call or in a
                // ClassCastException rather than doing nothing.
                `BannerManager$showAd$1$1`.d(
                    secondResult as BannerManager,
                    targetResult as Ad,
                    thirdResult as AdValue
                )
            }
        }
    }

    /**
     * Parameters arrive in the callee's order, Context first, and are stored in their matching
     * slots.
     */
    constructor(context: Context, data: AnalyticsConfig, target: InitializeListener) {
        type = 9
        thirdResult = context
        secondResult = data
        targetResult = target
    }

    constructor(data: io.bidmachine.ads.networks.notsy.e_2, context: Context, target: a_2) {
        type = 10
        secondResult = data
        thirdResult = context
        targetResult = target
    }

    /**
     * General constructor: secondResult comes first and the caller chooses the type code freely,
     * with nothing checking that the slot types suit that branch.
     */
    constructor(secondResult: Any?, targetResult: Any?, thirdResult: Any?, type: Int) {
        this.type = type
        this.secondResult = secondResult
        this.targetResult = targetResult
        this.thirdResult = thirdResult
    }

    /**
     * Typing the third parameter as String? makes overload resolution prefer this constructor when
     * a string is the third argument.
     */
    constructor(targetResult: Any?, thirdResult: Any?, secondResult: String?, type: Int) {
        this.type = type
        this.targetResult = targetResult
        this.thirdResult = thirdResult
        this.secondResult = secondResult
    }

    /**
     * Prefer this overload when the string is the second argument, as in branches 4 and 5.
     */
    constructor(targetResult: Any?, secondResult: String?, thirdResult: Any?, type: Int) {
        this.type = type
        this.targetResult = targetResult
        this.secondResult = secondResult
        this.thirdResult = thirdResult
    }
}

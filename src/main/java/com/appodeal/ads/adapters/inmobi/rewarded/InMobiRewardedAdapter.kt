/*
 * Adapts an InMobi interstitial to the rewarded flow: load creates and starts it, with results
 * arriving via InMobiRewardedEventListener rather than a return value, show displays it only once
 * InMobi reports it ready, and onDestroy drops the reference.
 */
package com.appodeal.ads.adapters.inmobi.rewarded

import android.app.Activity

import com.appodeal.ads.adapters.inmobi.InmobiNetwork
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedRewarded
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.unified.UnifiedRewardedParams
import com.inmobi.ads.InMobiInterstitial

class InMobiRewardedAdapter : UnifiedRewarded<InmobiNetwork.RequestParams>() {

    /**
     * Only load and onDestroy assign this; show treats null as nothing to display.
     */
    private var interstitial: InMobiInterstitial? = null

    override fun load(
        contextProvider: ContextProvider,
        params: UnifiedRewardedParams,
        networkParams: InmobiNetwork.RequestParams,
        callback: UnifiedRewardedCallback
    ) {
        // With no resumed activity nothing is created and InternalError is reported at once.
        contextProvider.getResumedActivity()?.let { activity ->
            interstitial = InMobiInterstitial(
                activity,
                networkParams.placementId,
                InMobiRewardedEventListener(callback)
            ).also {
                it.setExtras(networkParams.extras)
                it.load()
            }
        } ?: callback.onAdLoadFailed(LoadingError.InternalError)
    }

    override fun show(activity: Activity, callback: UnifiedRewardedCallback) {
        // A missing or unready ad falls through to onAdShowFailed; the return skips that call
        // after a successful show.
        interstitial?.let { ad ->
            if (ad.isReady) {
                ad.show()
                return
            }
        }
        callback.onAdShowFailed()
    }

    override fun onDestroy() {
        this.interstitial = null
    }
}

/*
 * Loads a VAST rewarded video from ad markup without blocking the caller: params and callback are
 * narrowed to rewarded types, and a load task runs in a coroutine that passes its result to the
 * base class's handleLoadedAd.
 */
package com.appodeal.ads.adapters.iab.vast.rewarded_video

import android.content.Context

import com.appodeal.ads.adapters.iab.unified.IabLoadRunnable
import com.appodeal.ads.adapters.iab.utils.IabCoroutineHolder
import com.appodeal.ads.adapters.iab.vast.unified.VastAdParams
import com.appodeal.ads.adapters.iab.vast.unified.VastRewardedBase
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.appodeal.ads.unified.UnifiedFullscreenAdParams
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.unified.UnifiedRewardedParams

import kotlinx.coroutines.launch

class VastRewardedAdapter : VastRewardedBase() {
    override fun load(
        context: Context,
        params: UnifiedFullscreenAdParams,
        adParams: VastAdParams,
        callback: UnifiedFullscreenAdCallback,
        adMarkup: String
    ) {
        // A wrong type throws ClassCastException here, before loading begins; otherwise both names
        // are smart-cast for use inside the completion lambda.
        params as UnifiedRewardedParams
        callback as UnifiedRewardedCallback

        val loadRunnable = IabLoadRunnable(
            context,
            adMarkup,
            adParams.restrictedData,
            { adParams },
            { handleLoadedAd(params, callback, it) }
        )
        // The markup is loaded on the shared IAB coroutine scope
        IabCoroutineHolder.scope.launch { loadRunnable.run() }
    }
}

/*
 * Loads a VAST interstitial from ad markup without blocking the caller: params and callback are
 * narrowed to interstitial types, and a load task runs in a coroutine that hands its result to the
 * base class's handleLoadedAd.
 */
package com.appodeal.ads.adapters.iab.vast.interstitial

import android.content.Context

import com.appodeal.ads.adapters.iab.unified.IabLoadRunnable
import com.appodeal.ads.adapters.iab.utils.IabCoroutineHolder
import com.appodeal.ads.adapters.iab.vast.unified.VastAdParams
import com.appodeal.ads.adapters.iab.vast.unified.VastInterstitialBase
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.appodeal.ads.unified.UnifiedFullscreenAdParams
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.ads.unified.UnifiedInterstitialParams

import kotlinx.coroutines.launch

class VastInterstitialAdapter : VastInterstitialBase() {
    override fun load(
        context: Context,
        params: UnifiedFullscreenAdParams,
        adParams: VastAdParams,
        callback: UnifiedFullscreenAdCallback,
        adMarkup: String
    ) {
        // A wrong type throws ClassCastException here, before any load starts; otherwise both
        // names are smart-cast for the lambdas below.
        params as UnifiedInterstitialParams
        callback as UnifiedInterstitialCallback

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

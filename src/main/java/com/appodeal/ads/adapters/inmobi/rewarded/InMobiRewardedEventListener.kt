/*
 * Translates InMobi interstitial events into calls on the rewarded callback; a successful load
 * also reports revenue, and any load failure is reported as NoFill.
 */
package com.appodeal.ads.adapters.inmobi.rewarded

import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

import impression.toImpressionLevelData

internal class InMobiRewardedEventListener(
    private val callback: UnifiedRewardedCallback
) : InterstitialAdEventListener() {

    override fun onAdDismissed(rewarded: InMobiInterstitial) {
        callback.onAdClosed()
    }

    override fun onAdDisplayFailed(rewarded: InMobiInterstitial) {
        callback.onAdShowFailed()
    }

    override fun onAdDisplayed(rewarded: InMobiInterstitial, info: AdMetaInfo) {
        callback.onAdShown()
    }

    override fun onAdClicked(rewarded: InMobiInterstitial, map: Map<Any?, Any?>) {
        callback.onAdClicked()
    }

    /**
     * Unlocked rewards map to onAdFinished; nothing from the map is forwarded.
     */
    override fun onRewardsUnlocked(rewarded: InMobiInterstitial, map: Map<Any?, Any?>) {
        callback.onAdFinished()
    }

    /**
     * The same impression data feeds both calls, with revenue reported before onAdLoaded.
     */
    override fun onAdLoadSucceeded(rewarded: InMobiInterstitial, info: AdMetaInfo) {
        val impressionLevelData = info.toImpressionLevelData()
        callback.onAdRevenueReceived(impressionLevelData)
        callback.onAdLoaded(impressionLevelData)
    }

    /**
     * The InMobi status message and code are only printed; whatever the status, the load failure
     * is reported as NoFill.
     */
    override fun onAdLoadFailed(rewarded: InMobiInterstitial, status: InMobiAdRequestStatus) {
        callback.printError(status.message, status.statusCode)
        callback.onAdLoadFailed(LoadingError.NoFill)
    }
}

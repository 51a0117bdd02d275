/*
 * Turns events from an MRAID fullscreen ad into calls on the unified fullscreen callback held by
 * BaseAdListener. Successful loads and shows map straight to onAdLoaded and onAdShown. Failures
 * are logged with printError first and then reported, with load failures carrying a LoadingError
 * translated from the error code. Link opens go to browserOpener with the stored context and two
 * config flags. Every handler is final, so subclasses cannot change this routing, and video play
 * requests are ignored.
 */
package com.appodeal.ads.adapters.iab.mraid.unified

import android.content.Context

import base.BaseAdListener

import click.ClickCallback

import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback

import errors.AdError

import mraid.MraidFullscreenAd
import mraid.MraidFullscreenAdListener

abstract class MraidFullscreenListener(
    val context: Context,
    callback: UnifiedFullscreenAdCallback,
    config: MraidAdConfig,
) : BaseAdListener<UnifiedFullscreenAdCallback, MraidAdConfig>(callback, config), MraidFullscreenAdListener {

    final override fun onPlayVideo(ad: MraidFullscreenAd, url: String) {
    }

    final override fun onLoaded(ad: MraidFullscreenAd) {
        callback.onAdLoaded()
    }

    final override fun onShown(ad: MraidFullscreenAd) {
        callback.onAdShown()
    }

    /**
     * The ClickCallback is answered only when browserOpener calls back, and its success flag is
     * passed through unchanged.
     */
    final override fun onOpenBrowser(ad: MraidFullscreenAd, url: String, result: ClickCallback) {
        browserOpener.open(
            context,
            url,
            config.delayOpenLink,
            config.socialAbuseReportingEnabled
        ) { isSuccess ->
            result.invoke(isSuccess)
        }
    }

    /**
     * For example, code 5 gives TimeoutError, codes 0 and 6 both give InternalError, and 4 or any
     * other unlisted code falls through to NoFill.
     */
    final override fun onLoadFailed(ad: MraidFullscreenAd, error: AdError) =
        callback.printError(error.message, error.code).run {
            // Maps the error code to Appodeal's loading error
            callback.onAdLoadFailed(
                when (error.code) {
                    0 -> LoadingError.InternalError
                    1 -> LoadingError.ConnectionError
                    2 -> LoadingError.IncorrectAdunit
                    3 -> LoadingError.IncorrectCreative
                    5 -> LoadingError.TimeoutError
                    6 -> LoadingError.InternalError
                    else -> LoadingError.NoFill
                }
            )
        }

    /**
     * The error is logged, but onAdShowFailed receives no details about it.
     */
    final override fun onShowFailed(ad: MraidFullscreenAd, error: AdError) =
        callback.printError(error.message, error.code).run {
            callback.onAdShowFailed()
        }
}

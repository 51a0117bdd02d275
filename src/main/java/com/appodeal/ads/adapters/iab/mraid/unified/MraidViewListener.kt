/*
 * Translates MRAID view events into calls on the unified view callback held by BaseAdListener.
 * Load failures are logged with printError and then reported with a LoadingError mapped from the
 * error code. Show failures are logged and reported without details. Browser requests go through
 * browserOpener using the config's link delay and abuse-reporting flags. Close, expand, shown and
 * video events are accepted and dropped, and every handler is final.
 */
package com.appodeal.ads.adapters.iab.mraid.unified

import base.BaseAdListener

import click.ClickCallback

import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedViewAdCallback

import errors.AdError

import mraid.MraidAdView
import mraid.MraidAdViewListener

abstract class MraidViewListener(
    callback: UnifiedAdCallback,
    config: MraidAdConfig,
) : BaseAdListener<UnifiedViewAdCallback, MraidAdConfig>(callback, config), MraidAdViewListener {

    final override fun onClose(ad: MraidAdView) {
        // not implemented
    }

    final override fun onExpand(ad: MraidAdView) {
        // not implemented
    }

    final override fun onPlayVideo(ad: MraidAdView, url: String) {
    }

    final override fun onShown(ad: MraidAdView) {
        // not implemented
    }

    /**
     * This uses the same table as the fullscreen listener: code 3 gives IncorrectCreative, 2 gives
     * IncorrectAdunit, and 4 or any other unlisted value gives NoFill.
     */
    final override fun onLoadFailed(ad: MraidAdView, error: AdError) =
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

    final override fun onShowFailed(ad: MraidAdView, error: AdError) =
        callback.printError(error.message, error.code).run {
            callback.onAdShowFailed()
        }

    /**
     * The view's own context is used because this listener, unlike the fullscreen one, is built
     * without a Context. The ClickCallback gets the result only after the opener reports success
     * or failure.
     */
    final override fun onOpenBrowser(ad: MraidAdView, url: String, result: ClickCallback) {
        browserOpener.open(
            ad.context,
            url,
            config.delayOpenLink,
            config.socialAbuseReportingEnabled
        ) { isSuccess ->
            result.invoke(isSuccess)
        }
    }
}

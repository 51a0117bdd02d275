// Stand-in for the Appodeal ad SDK, an ad service that is not rebuilt here: it shows no real ads. initialize()
// reports the end of initialisation, then loads one ad of each type asked for, each in LOAD_MILLIS; show() takes a
// loaded ad, reports it shown, played to the end and closed through the callbacks that the app set, and loads the next
// one. Everything is reported on the main thread, after the call that caused it.
package com.appodeal.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.appodeal.ads.initializing.ApdInitializationCallback

/**
 * No network or ad server is used and nothing appears on screen. appKey and activity are ignored,
 * initialisation never reports an error and loading never fails, whereas the real SDK fetches ads
 * and can report failures. show() reports shown, finished and closed at once.
 */
object Appodeal {
    const val INTERSTITIAL = 3
    const val REWARDED_VIDEO = 128
    const val LOAD_MILLIS = 3000L

    private val main = Handler(Looper.getMainLooper())
    private val loaded = HashSet<Int>()
    internal var interstitialCallbacks: InterstitialCallbacks? = null
    internal var rewardedVideoCallbacks: RewardedVideoCallbacks? = null

    fun initialize(context: Context, appKey: String, adTypes: Int, callback: ApdInitializationCallback) {
        main.post {
            callback.onInitializationFinished(emptyList())
            for (type in intArrayOf(INTERSTITIAL, REWARDED_VIDEO)) {
                if (adTypes and type == type) main.postDelayed({ load(type) }, LOAD_MILLIS)
            }
        }
    }

    fun setInterstitialCallbacks(callbacks: InterstitialCallbacks) {
        interstitialCallbacks = callbacks
    }

    fun setRewardedVideoCallbacks(callbacks: RewardedVideoCallbacks) {
        rewardedVideoCallbacks = callbacks
    }

    fun isLoaded(adType: Int) = adType in loaded

    fun show(activity: Activity, adType: Int, placement: String): Boolean {
        if (!loaded.remove(adType)) return false
        main.post {
            if (adType == INTERSTITIAL) {
                interstitialCallbacks?.onInterstitialShown()
                interstitialCallbacks?.onInterstitialClosed()
            } else {
                rewardedVideoCallbacks?.onRewardedVideoShown()
                rewardedVideoCallbacks?.onRewardedVideoFinished(1.0, placement)
                rewardedVideoCallbacks?.onRewardedVideoClosed(true)
            }
            main.postDelayed({ load(adType) }, LOAD_MILLIS)
        }
        return true
    }

    private fun load(adType: Int) {
        loaded += adType
        if (adType == INTERSTITIAL) interstitialCallbacks?.onInterstitialLoaded(false)
        else rewardedVideoCallbacks?.onRewardedVideoLoaded(false)
    }

    /** Forgets loaded ads and callbacks, as a new process would; for tests. */
    internal fun reset() {
        loaded.clear()
        interstitialCallbacks = null
        rewardedVideoCallbacks = null
    }
}

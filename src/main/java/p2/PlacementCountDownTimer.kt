/*
 * Counts down the wait for an interstitial in one-second steps. Each tick shows the ad as soon as
 * one is loaded, then advances the progress bar. When time runs out, it still calls showAd if the
 * activity is waiting.
 */
package p2

import android.os.CountDownTimer
import android.view.View
import app.zeta.vpn.act.AM
import com.appodeal.ads.Appodeal

class PlacementCountDownTimer(
    val duration: Long,
    val activity: AM,
    val placement: String,
) : CountDownTimer(duration, 1000) {

    private val totalSecond = duration / 1000

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    override fun onTick(millisUntilFinished: Long) {
        val isLoadedBeforeFinish = Appodeal.isLoaded(Appodeal.INTERSTITIAL)
        if (isLoadedBeforeFinish) {
            // Clearing the flag first keeps onFinish from calling showAd a second time.
            activity.interstitialPending = false
            AM.showAd(
                activity,
                placement
            )
            activity.stopAdWait()
        }
        val secondUntilFinished = millisUntilFinished.toInt() / 1000
        activity.binding.adProgress.visibility = View.VISIBLE
        // This is the percent of whole seconds that have passed. With a duration of 10000 and 4000
        // ms left, (10 - 4) / 10 * 100 gives 60.
        val value = (((totalSecond - secondUntilFinished).toFloat() / totalSecond) * 100).toInt()
        activity.binding.adProgress.setProgressCompat(value, true)
    }

    /**
     * Callback fired when the time is up.
     */
    override fun onFinish() {
        if (activity.interstitialPending) {
            activity.interstitialPending = false
            AM.showAd(
                activity,
                placement
            )
        }
    }
}

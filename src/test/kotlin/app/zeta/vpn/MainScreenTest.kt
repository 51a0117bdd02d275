/*
 * Drives AM end to end under Robolectric. Each test starts the screen as launched from the splash,
 * clicks its buttons and advances the main looper's clock. It then runs the V2RayVpnService that
 * AM asked for by hand, because Robolectric only records a start. Ads are on when a test stores an
 * API_KEY, and Appodeal's reset, LOAD_MILLIS and rewardedVideoCallbacks clear ad state, time loads
 * and fire callbacks directly. Server preparation runs on a real background thread, so some waits
 * poll.
 */
package app.zeta.vpn

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.zeta.vpn.act.AM
import app.zeta.vpn.ng.service.V2RayVpnService
import com.appodeal.ads.Appodeal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import p2.MmkvProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var am: AM
    private val app get() = RuntimeEnvironment.getApplication()
    private val storage get() = MmkvProvider.storageStore.invoke()
    /**
     * The config AM stored for the service; null until a server is chosen.
     */
    private val selected get() = MmkvProvider.mainStore.invoke().decodeString("SELECTED_SERVER")

    @Before
    fun reset() {
        // Clears ad state left by the previous test.
        Appodeal.reset()
        ShadowVpnService.setPrepareResult(null) // VPN permission granted
    }

    private fun start(ads: Boolean = false) {
        // Any stored key turns ads on, as AppUtils.isAdsEnabled reads it.
        if (ads) storage.encode("API_KEY", "test-key")
        // "from" set to "AI" marks an auto connect as pending; updated set to false keeps the
        // update dialog away.
        val intent = Intent(app, AM::class.java).putExtra("from", "AI").putExtra("updated", false)
        am = Robolectric.buildActivity(AM::class.java, intent).setup().get()
    }

    /**
     * Advances the paused looper's clock and runs everything due by then; 0 runs only what is
     * already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Waits for the background preparation to hand its result to the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 500 rounds with 10 ms sleeps, about five seconds, for AppUtils' background thread
        // to post back.
        repeat(500) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Runs the VPN service that the app asked the system to start. */
    private fun runStartedService(): ServiceController<V2RayVpnService> {
        val intent = shadowOf(app).nextStartedService
        assertEquals(V2RayVpnService::class.java.name, intent.component!!.className)
        // create and startCommand run onCreate and onStartCommand; the idle then delivers the
        // state broadcast to AM.
        return Robolectric.buildService(V2RayVpnService::class.java, intent).create().startCommand(0, 1).also { idle() }
    }

    private fun connectFirstTime(): ServiceController<V2RayVpnService> {
        // The first click reads the servers in the background, so the screen shows connecting with
        // a disabled button at once.
        am.binding.connectButton.performClick()
        assertEquals(app.getString(R.string.connecting), am.binding.statusText.text)
        assertFalse(am.binding.connectButton.isEnabled)
        // The start request appears only after the background list reaches the main thread.
        idleUntil { shadowOf(app).peekNextStartedService() != null }
        return runStartedService()
    }

    private fun latestDialogButton(id: Int): Button = ShadowDialog.getLatestDialog().findViewById(id)

    /**
     * A first connect without ads ends connected to the non-VIP server. After 3.5 s the timer
     * shows 00:00:03, because it counts whole elapsed seconds.
     */
    @Test
    fun connectPreparesServersThenStartsTheVpnAndTheTimer() {
        start()
        connectFirstTime()
        assertTrue(am.directConnect)
        assertTrue(selected!!.contains("127.0.0.1:10801"))
        // This value arrives through the service's broadcast.
        assertEquals(true, am.mainViewModel.isRunning().value)
        assertEquals(app.getString(R.string.connected), am.binding.statusText.text)
        assertTrue(am.binding.connectButton.isEnabled)
        idle(3500)
        assertEquals("00:00:03", am.binding.timerText.text)
    }

    /**
     * A VPN prepare that returns an intent means permission is needed. A refusal starts nothing,
     * and a grant on the next click starts the service.
     */
    @Test
    fun permissionIsAskedWhenNotGrantedARefusalStopsAndAGrantStartsTheVpn() {
        start()
        val ask = Intent("android.net.vpn.action.CONFIRM")
        ShadowVpnService.setPrepareResult(ask)
        am.binding.connectButton.performClick()
        // The request goes out only after preparation has run in the background.
        idleUntil { shadowOf(am).peekNextStartedActivityForResult() != null }
        val refused = shadowOf(am).nextStartedActivityForResult
        assertEquals(ask, refused.intent)
        shadowOf(am).receiveResult(refused.intent, Activity.RESULT_CANCELED, null)
        assertEquals(app.getString(R.string.not_connected), am.binding.statusText.text)
        assertTrue(am.binding.connectButton.isEnabled)
        assertNull(shadowOf(app).peekNextStartedService())
        am.binding.connectButton.performClick() // the servers are prepared: it asks again at once
        // No polling here: directConnect makes the click ask at once.
        val request = shadowOf(am).nextStartedActivityForResult
        ShadowVpnService.setPrepareResult(null)
        shadowOf(am).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle()
        runStartedService()
        assertEquals(true, am.mainViewModel.isRunning().value)
    }

    /**
     * Without ads, a click while connected stops the service at once and stores the non-VIP mode.
     * The screen reads disconnecting until the service reports that it has stopped.
     */
    @Test
    fun disconnectWithoutAdsStopsTheServiceAndResetsTheTimerThenReconnectsDirectly() {
        start()
        val service = connectFirstTime()
        idle(2000)
        am.binding.connectButton.performClick()
        // True is the default, so this passes only if the disconnect wrote false.
        assertFalse(storage.decodeBool("IS_LAST_CONNECTION_IS_VIP", true))
        assertEquals(app.getString(R.string.disconnecting), am.binding.statusText.text)
        assertEquals(V2RayVpnService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // Destroying the controller runs onDestroy, which broadcasts "not running".
        service.destroy()
        idle(1000)
        assertEquals(false, am.mainViewModel.isRunning().value)
        assertEquals("00:00:00", am.binding.timerText.text)
        assertEquals(app.getString(R.string.not_connected), am.binding.statusText.text)
        // The servers are prepared: this connect starts the service without reading them again.
        am.binding.connectButton.performClick()
        idle()
        runStartedService()
    }

    /**
     * With a key stored after connecting, the disconnect first shows the ad dialog. The
     * interstitial wait fills adProgress, and the stop comes only after the ad has closed.
     */
    @Test
    fun disconnectWithAdsWaitsForTheInterstitialThenStops() {
        start()
        connectFirstTime()
        storage.encode("API_KEY", "test-key")
        am.binding.connectButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.ad_disconnect), dialog.findViewById<TextView>(R.id.adMessage).text)
        idle(1500)
        assertEquals(View.VISIBLE, am.binding.adProgress.visibility)
        // Read in the middle of the wait, so only the change is checked.
        val progress = am.binding.adProgress.progress
        idle(1000) // a tenth of the wait fills a tenth of the bar
        assertEquals(progress + 10, am.binding.adProgress.progress)
        assertFalse(am.adShown)
        idle(600) // the interstitial loads, shows and closes
        assertTrue(am.adShown)
        assertFalse(dialog.isShowing)
        assertEquals(V2RayVpnService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals("00:00:00", am.binding.timerText.text)
        // Closing the ad ended the wait through stopAdWait.
        assertFalse(am.interstitialPending)
    }

    /**
     * With ads on and a launch from the splash, the pending auto connect is handled first, and the
     * connect ad dialog appears one second later. Continuing before the ad loads connects without
     * it, and the late load starts nothing more.
     */
    @Test
    fun autoConnectWithAdsOffersTheConnectAdFirstAndOnlyOnce() {
        start(ads = true)
        am.binding.connectButton.performClick()
        idleUntil { !am.autoConnectPending }
        assertNull(shadowOf(app).peekNextStartedService())
        // No dialog at 999 ms and one at 1000 ms pins the delay at exactly one second.
        idle(999)
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        idle(1)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.ad_connect), dialog.findViewById<TextView>(R.id.adMessage).text)
        // Continue before the ad has loaded: the dialog closes and the connect goes on without it.
        latestDialogButton(R.id.adContinue).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertFalse(am.interstitialPending)
        assertTrue(selected!!.contains("127.0.0.1:10801"))
        runStartedService()
        // Once the interstitial would have loaded, no second service start follows.
        idle(Appodeal.LOAD_MILLIS)
        assertNull(shadowOf(app).peekNextStartedService())
    }

    /**
     * Without ads, a stored VIP mode is reused, so the first connect picks the VIP server.
     */
    @Test
    fun reconnectUsesTheLastModeWhenNoAdsAreOn() {
        start()
        storage.encode("IS_LAST_CONNECTION_IS_VIP", true)
        connectFirstTime()
        assertTrue(selected!!.contains("127.0.0.1:10803"))
        assertEquals(View.VISIBLE, am.binding.timerText.visibility)
    }

    /**
     * Without ads, a VIP click gives the buttons their waiting look and connects as VIP exactly
     * 2.5 s later; connect then restores the buttons.
     */
    @Test
    fun vipWithoutAdsConnectsToAVipServerAfterTwoAndAHalfSeconds() {
        start()
        am.binding.vipButton.performClick()
        assertFalse(am.binding.vipButton.isEnabled)
        assertFalse(am.binding.boostButton.isClickable)
        assertTrue(am.binding.vipButton.icon != null)
        assertEquals(View.INVISIBLE, am.binding.vipTitle.visibility)
        assertEquals(View.VISIBLE, am.binding.vipProgress.visibility)
        idle(2499)
        assertNull(shadowOf(app).peekNextStartedService())
        idle(1)
        assertTrue(selected!!.contains("127.0.0.1:10803"))
        assertTrue(storage.decodeBool("IS_LAST_CONNECTION_IS_VIP", false))
        assertTrue(am.binding.vipButton.isEnabled)
        runStartedService()
    }

    /**
     * With ads, a VIP click waits for the rewarded ad and connects as VIP once it has been watched
     * to the end. A later close without completion only shows a toast.
     */
    @Test
    fun vipWithAdsConnectsOnlyWhenTheRewardedAdWasWatchedToTheEnd() {
        start(ads = true)
        am.binding.vipButton.performClick()
        idle(Appodeal.LOAD_MILLIS + 100) // the rewarded ad loads, is shown and plays to the end
        assertTrue(selected!!.contains("127.0.0.1:10803"))
        runStartedService()
        Appodeal.rewardedVideoCallbacks!!.onRewardedVideoClosed(false)
        assertEquals("You did not watch the ad until the end.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).peekNextStartedService())
    }

    /**
     * A failed rewarded load answers a waiting VIP request by connecting. Once the request is
     * answered, neither a later load nor a later failure connects again, and a new click waits
     * once more.
     */
    @Test
    fun aFailedRewardedLoadConnectsAsVipOnlyWhileTheRequestWaits() {
        start(ads = true)
        am.binding.vipButton.performClick()
        idle() // initialised, the rewarded ad still loading
        Appodeal.rewardedVideoCallbacks!!.onRewardedVideoFailedToLoad()
        assertTrue(storage.decodeBool("IS_LAST_CONNECTION_IS_VIP", false))
        runStartedService()
        idle(Appodeal.LOAD_MILLIS + 100) // the ad that loads later is not shown for the answered request
        Appodeal.rewardedVideoCallbacks!!.onRewardedVideoFailedToLoad() // a background pre-load fails
        assertNull(shadowOf(app).peekNextStartedService())
        Appodeal.reset() // no ad is loaded for the second request
        am.binding.vipButton.performClick()
        idle()
        Appodeal.rewardedVideoCallbacks!!.onRewardedVideoFailedToLoad()
        assertTrue(am.binding.vipButton.isEnabled)
        runStartedService()
    }

    /**
     * The boost dialog closes on continue whether or not a rewarded ad is loaded; a loaded one is
     * shown and used up.
     */
    @Test
    fun boostDialogShowsALoadedRewardedAdAndAlwaysCloses() {
        start(ads = true)
        am.showAdDialog("boost")
        latestDialogButton(R.id.adContinue).performClick()
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // No rewarded ad was loaded, so nothing was shown.
        assertFalse(am.adShown)
        am.binding.vipButton.performClick()
        idle(Appodeal.LOAD_MILLIS * 2 + 100) // the first ad is watched, the next one loads
        am.showAdDialog("boost")
        latestDialogButton(R.id.adContinue).performClick()
        assertTrue(am.adShown)
        assertFalse(Appodeal.isLoaded(Appodeal.REWARDED_VIDEO))
    }

    /**
     * Three rounds: Later, a 3-star submit and a 4-star submit. Only a submit of 4 or more stores
     * RATED and opens the store page; the others just close the dialog.
     */
    @Test
    fun ratingOfFourOrMoreIsStoredAndOpensTheStorePageLaterJustCloses() {
        // A null entry presses Later, and its bar is set to 5 stars to show that Later ignores the
        // rating.
        for (stars in listOf(null, 3f, 4f)) {
            // RATED stays unset through the first two rounds, so the rating dialog appears in
            // every round.
            start()
            connectFirstTime()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<android.widget.RatingBar>(R.id.rating).rating = stars ?: 5f
            latestDialogButton(if (stars == null) R.id.rateLater else R.id.rateSubmit).performClick()
            assertFalse(dialog.isShowing)
            val opened = shadowOf(am).nextStartedActivity
            if (stars == null || stars < 4f) {
                assertNull(opened)
                assertFalse(storage.decodeBool("RATED", false))
            } else {
                assertEquals("com.android.vending", opened.getPackage())
                assertTrue(opened.dataString!!.endsWith("id=app.zeta.vpn"))
                assertTrue(storage.decodeBool("RATED", false))
            }
        }
    }

    /**
     * A launch flagged as updated shows the dialog built in onCreate, and its positive button
     * opens the store page.
     */
    @Test
    fun updatedAppOffersItsStorePage() {
        val intent = Intent(app, AM::class.java).putExtra("from", "AI").putExtra("updated", true)
        am = Robolectric.buildActivity(AM::class.java, intent).setup().get()
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(shadowOf(am).nextStartedActivity.dataString!!.endsWith("id=app.zeta.vpn"))
    }
}

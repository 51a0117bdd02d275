/*
 * Starts the app under Robolectric and prints the visible text of each screen at each step. The
 * launcher AI runs for its splash time and hands an intent to AM, which is built from that intent.
 * The test then taps connect, disconnect and VIP, dispatches system-bar insets, and opens and
 * closes AW. Robolectric never runs a started service, so the test builds V2RayVpnService itself
 * from the intent the app sent, and destroys it itself once the app stops it. Every step runs on
 * the paused main looper's clock, so the idle calls between taps decide what each print can show.
 */
package app.zeta.vpn

import android.app.Dialog
import android.graphics.Insets
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.WebView
import android.widget.TextView
import app.zeta.vpn.act.AI
import app.zeta.vpn.act.AM
import app.zeta.vpn.act.AW
import app.zeta.vpn.ng.service.V2RayVpnService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration

/**
 * Starts the app under Robolectric and prints what the main screen shows once the launcher has
 * handed over, then after each step of a short tour. Not a test: surefire's default includes skip
 * it; the README's start command names it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * A getter, so each use reads the application of the current Robolectric environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Moves the paused main looper's clock forward by millis and runs every task due by then,
     * delayed posts included; idle(0) runs only what is already due.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun start() {
        ShadowVpnService.setPrepareResult(null) // the user has granted VPN permission
        val ai = Robolectric.buildActivity(AI::class.java).setup().get()
        // Nothing is handed over until this much looper time has passed; StartTest checks that
        // nothing is started before it.
        idle(AI.SPLASH_MILLIS)
        // nextStartedActivity takes the intent off the shadow's queue, so it can be read only
        // once; if no handover happened it is null and the next line throws.
        val intent = shadowOf(ai).nextStartedActivity
        println("AI handed over: from=${intent.getStringExtra("from")} updated=${intent.getBooleanExtra("updated", false)}, AI finishing=${ai.isFinishing}")
        // AM is built from the handover intent, so it gets the same from and updated extras as in
        // a real start.
        val am = Robolectric.buildActivity(AM::class.java, intent).setup().get()
        show("AM shows", am)

        am.binding.connectButton.performClick()
        show("Connect tapped", am)
        // Polls up to 500 times, 10 ms apart, so about 5 s at most, running due looper tasks each
        // round; the real sleep gives threads other than the main looper time to run, and peek
        // leaves the intent queued for the next line.
        repeat(500) { if (shadowOf(app).peekNextStartedService() == null) Thread.sleep(10).also { idle(0) } }
        // If the wait ran out this is null and the following lines fail.
        val started = shadowOf(app).nextStartedService
        println("The app started ${started.component?.shortClassName}; the host runs it")
        // The service is created and handed the app's intent with flags 0 and start id 1, as the
        // system would do for a first start.
        val service = Robolectric.buildService(V2RayVpnService::class.java, started).create().startCommand(0, 1)
        idle(3500)
        show("Connected for 3.5 s", am)
        // getLatestDialog returns the newest dialog ever shown, so the isShowing check skips one
        // that is already closed; dismissing it keeps later prints to the main screen alone.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { show("A dialog is up", it); it.dismiss() }

        // The same button is tapped again, and the print and the stopped-service check that follow
        // show it now disconnects.
        am.binding.connectButton.performClick()
        show("Disconnect tapped", am)
        // The safe calls print null instead of failing when the app stopped no service.
        println("The app stopped ${shadowOf(app).nextStoppedService?.component?.shortClassName}; the host stops it")
        // The test destroys the service it built, because stopping it in the shadow does not run
        // onDestroy.
        service.destroy()
        idle(1000)
        show("Disconnected", am)

        am.binding.vipButton.performClick()
        show("VIP tapped", am)
        // Lets 2.6 s of looper time pass to show what the VIP tap leads to later.
        idle(2600)
        show("2.6 s later", am)

        // Top 24 and bottom 48 differ, so the printed margins show which inset went to which side;
        // WebsiteAndInsetsTest expects the margins to equal the insets.
        val bars = WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 24, 0, 48)).build()
        am.binding.root.dispatchApplyWindowInsets(bars)
        val margins = am.binding.root.layoutParams as ViewGroup.MarginLayoutParams
        println("System bars of 24 px above and 48 px below: AM's root margins are top ${margins.topMargin}, bottom ${margins.bottomMargin}")

        am.binding.websiteButton.performClick()
        // AW is built from the intent AM started for the website button; if AM started nothing,
        // this intent is null.
        val aw = Robolectric.buildActivity(AW::class.java, shadowOf(am).nextStartedActivity).setup().get()
        show("Website tapped: AW shows ${shadowOf(aw.findViewById<WebView>(R.id.web)).lastLoadedUrl}", aw.window.decorView)
        aw.findViewById<View>(R.id.close).performClick()
        println("Close tapped: AW finishing=${aw.isFinishing}")
    }

    private fun show(title: String, am: AM) = show(title, am.window.decorView)

    /**
     * window!! throws for a dialog that has no window.
     */
    private fun show(title: String, dialog: Dialog) = show(title, dialog.window!!.decorView)

    /**
     * Starts at the content frame, so the window's decoration views are left out.
     */
    private fun show(title: String, root: View) {
        println("$title:")
        print(root.findViewById(android.R.id.content))
    }

    /**
     * Walks the tree depth first and prints each visible TextView, buttons included since they
     * extend TextView; a view that is not VISIBLE hides its whole subtree, as it does on screen.
     */
    private fun print(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val state = if (view.isEnabled) "" else " (disabled)"
            // Views without an id print no name; getResourceEntryName throws for an id that has no
            // resource entry, such as one from View.generateViewId.
            val name = if (view.id == View.NO_ID) "" else " " + view.resources.getResourceEntryName(view.id)
            println("  ${view.javaClass.simpleName}$name: ${view.text}$state")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }
}

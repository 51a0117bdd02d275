package app.zeta.vpn

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.zeta.vpn.act.AI
import app.zeta.vpn.act.AM
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app under Robolectric and prints what the main screen shows once the launcher has
 * handed over. Not a test: surefire's default includes skip it; the README's start command names it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val ai = Robolectric.buildActivity(AI::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AI.SPLASH_MILLIS))
        val intent = shadowOf(ai).nextStartedActivity
        println("AI handed over: from=${intent.getStringExtra("from")} updated=${intent.getBooleanExtra("updated", false)}, AI finishing=${ai.isFinishing}")
        val am = Robolectric.buildActivity(AM::class.java, intent).setup().get()
        println("AM shows:")
        show(am.window.decorView.findViewById(android.R.id.content))
    }

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) println("  ${view.javaClass.simpleName} ${view.resources.getResourceEntryName(view.id)}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}

/*
 * Checks ActionRunnable by kind. Kinds 1, 2, 4 and 9 each hand their boolean to a target of a
 * different type, and kind 5 sets the enabled state of the children of a view group. Kind 3, given
 * a view outside any activity, must still show the soft keyboard through the input method manager.
 */
package p2

import android.widget.FrameLayout
import android.widget.TextView
import android.view.inputmethod.InputMethodManager
import com.applovin.exoplayer2.b.g_2
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.inmobi.media.l8_2
import com.yandex.mobile.ads.impl.zc_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun eachActionHandsTheFlagToItsTarget() {
        // Each target is kept after run so the assertion can read the flag it was handed; true and
        // false alternate so a flag that is dropped shows up.
        val subscription = g_2.a_2().also { ActionRunnable(1, it, true).run() }
        val dispatcher = AudioRendererEventListener.EventDispatcher().also { ActionRunnable(2, it, false).run() }
        val listener = l8_2().also { ActionRunnable(4, it, true).run() }
        val parent = FrameLayout(context).apply { addView(TextView(context)) }
        // false has to reach the child and not just the parent, because the assertion reads child
        // 0.
        ActionRunnable(5, parent, false).run()
        val builder = zc_2.a_2().also { ActionRunnable(9, it, true).run() }
        assertEquals(listOf(true, false, true, true), listOf(subscription.skipSilenceEnabled, dispatcher.skipSilenceEnabled, listener.flag, builder.flag))
        assertFalse(parent.getChildAt(0).isEnabled)
    }

    @Test
    fun keyboardFallsBackToTheInputMethodManagerWithoutAController() {
        val view = TextView(context) // not in an activity: no insets controller
        ActionRunnable(3, view, true).run()
        // The shadow input method manager records the show request, and that record is the only
        // trace of the fallback.
        assertTrue(shadowOf(context.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }
}

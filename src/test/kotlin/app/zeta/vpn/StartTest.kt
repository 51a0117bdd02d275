/*
 * Checks the launcher's handover to AM and how the version stored at the last start decides the
 * updated extra.
 */
package app.zeta.vpn

import android.os.Looper
import app.zeta.vpn.act.AI
import app.zeta.vpn.act.AM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import p2.MmkvProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Builds AI, checks it started nothing before its splash time, then idles that long and
     * returns AI with the intent it started; reading the intent removes it from the queue, so each
     * call builds a fresh AI.
     */
    private fun startAndHandOver(): Pair<AI, android.content.Intent> {
        val ai = Robolectric.buildActivity(AI::class.java).setup().get()
        assertTrue(shadowOf(ai).nextStartedActivity == null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AI.SPLASH_MILLIS))
        return ai to shadowOf(ai).nextStartedActivity
    }

    @Test
    fun launcherHandsOverToMainScreenAndFinishes() {
        val (ai, next) = startAndHandOver()
        assertEquals(AM::class.java.name, next.component!!.className)
        assertEquals("AI", next.getStringExtra("from"))
        assertFalse(next.getBooleanExtra("updated", true))
        assertTrue(ai.isFinishing)
    }

    @Test
    fun anotherVersionStoredAtTheLastStartCountsAsUpdated() {
        // With another version stored, the first start reports updated and the second does not, so
        // the first start must store the current version in place of 0.9.
        MmkvProvider.storageStore.invoke().encode("LAST_VERSION", "0.9")
        assertTrue(startAndHandOver().second.getBooleanExtra("updated", false))
        assertFalse(startAndHandOver().second.getBooleanExtra("updated", true))
    }
}

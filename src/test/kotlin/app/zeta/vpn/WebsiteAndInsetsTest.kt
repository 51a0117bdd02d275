/*
 * Checks that AM's website button starts AW, that AW loads the website_url string into its WebView
 * and finishes when its close control is tapped, and that AM's root turns system-bar insets into
 * margins and consumes them.
 */
package app.zeta.vpn

import android.content.Intent
import android.graphics.Insets
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.WebView
import app.zeta.vpn.act.AM
import app.zeta.vpn.act.AW
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebsiteAndInsetsTest {
    /**
     * AM gets the from extra that the launcher sends, as if AI had started it.
     */
    private fun mainScreen() = Robolectric.buildActivity(AM::class.java, Intent().putExtra("from", "AI")).setup().get()

    @Test
    fun websiteOpensInTheAppAndItsCloseControlFinishesIt() {
        val am = mainScreen()
        am.binding.websiteButton.performClick()
        val intent = shadowOf(am).nextStartedActivity
        assertEquals(AW::class.java.name, intent.component!!.className)
        val aw = Robolectric.buildActivity(AW::class.java, intent).setup().get()
        // lastLoadedUrl is null if the WebView loaded nothing, which fails the comparison.
        assertEquals(aw.getString(R.string.website_url), shadowOf(aw.findViewById<WebView>(R.id.web)).lastLoadedUrl)
        aw.findViewById<android.view.View>(R.id.close).performClick()
        assertTrue(aw.isFinishing)
    }

    @Test
    fun systemBarInsetsBecomeTheRootsMarginsAndAreConsumed() {
        val root = mainScreen().binding.root
        // The values 1, 2, 3 and 4 for left, top, right and bottom differ, so a swapped side fails
        // the list comparison.
        val insets = WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 4)).build()
        val left = root.dispatchApplyWindowInsets(insets)
        val params = root.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(listOf(1, 2, 3, 4), listOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin))
        // Consumed insets are not passed on to the root's children, so the bars are not applied a
        // second time further down.
        assertTrue(left.isConsumed)
    }
}

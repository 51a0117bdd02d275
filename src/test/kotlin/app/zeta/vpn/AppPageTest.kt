/*
 * Robolectric tests for AP. Each builds the activity, clicks one button of the dialog it shows and
 * drains the main looper. It then checks that the screen finishes and whether the store page was
 * opened.
 */
package app.zeta.vpn

import android.content.DialogInterface
import android.os.Looper
import app.zeta.vpn.act.AP
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AppPageTest {
    private fun clickOnAP(button: Int): AP {
        val ap = Robolectric.buildActivity(AP::class.java).setup().get()
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        // Runs any work the click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        return ap
    }

    @Test
    fun laterClosesTheDialogAndFinishes() {
        val ap = clickOnAP(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(ap.isFinishing)
        // Later starts no activity.
        assertNull(shadowOf(ap).nextStartedActivity)
    }

    @Test
    fun openOpensTheStorePageAndFinishes() {
        val ap = clickOnAP(DialogInterface.BUTTON_POSITIVE)
        assertTrue(ap.isFinishing)
        // The opened intent's data ends with this app's package id.
        assertTrue(shadowOf(ap).nextStartedActivity.dataString!!.endsWith("id=app.zeta.vpn"))
    }
}

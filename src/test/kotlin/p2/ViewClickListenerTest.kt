/*
 * Checks ViewClickListener by kind against targets built by hand. Kind 5 switches a date picker's
 * input mode, 8 swaps a password transformation on an EditText, 18 sets the first field of a
 * state, 19 shows a spinner's popup again, and 20 and 21 show an overflow menu built from a list
 * of actions. Each test builds its own target and reads the state it changed.
 */
package p2

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.PasswordToggleEndIconDelegate
import jd.m_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowPopupMenu
import we.k0_2

@RunWith(RobolectricTestRunner::class)
class ViewClickListenerTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun datePickerToggleSwitchesTheInputModeBetweenOneAndZero() {
        // confirm goes to the picker and is also the view that is clicked; the test reads its
        // enabled state after the first toggle.
        val confirm = View(context)
        val picker = MaterialDatePicker(confirm, CheckBox(context)) { false }
        val listener = ViewClickListener(picker, 5)
        // After the first click the mode is 1, the header toggle is checked, confirm is disabled
        // and mode 1 is shown.
        listener.onClick(confirm)
        assertEquals(1, picker.inputMode)
        assertTrue(picker.headerToggleButton.isChecked)
        assertFalse(confirm.isEnabled)
        assertEquals(1, picker.shownMode)
        listener.onClick(confirm)
        assertEquals(0, picker.inputMode)
        // Any mode other than 1 switches to 1: with 7 set, the next click gives 1, not 0.
        picker.inputMode = 7
        listener.onClick(confirm)
        assertEquals(1, picker.inputMode)
    }

    @Test
    fun passwordToggleSwapsTheTransformationAndKeepsTheCursor() {
        // With the cursor at 3 in "secret", both swaps must leave it at 3.
        val field = EditText(context).apply { setText("secret"); setSelection(3) }
        val toggle = PasswordToggleEndIconDelegate(field)
        // The first click sets a password transformation and the second clears it; each click
        // refreshes the toggle once, so refreshed is 2 after two clicks.
        ViewClickListener(toggle, 8).onClick(field)
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
        assertEquals(3, field.selectionEnd)
        ViewClickListener(toggle, 8).onClick(field)
        assertNull(field.transformationMethod)
        assertEquals(3, field.selectionEnd)
        assertEquals(2, toggle.refreshed)
        ViewClickListener(PasswordToggleEndIconDelegate(null), 8).onClick(field) // no field: nothing to do
    }

    @Test
    fun stateClickSetsTheFirstFieldAndKeepsTheOthers() {
        // The state starts with false and four other values, and after the click only the first
        // value is true.
        val state = od.i_2.State(od.j_2(false, 4, 5, "d", "e"))
        ViewClickListener(od.i_2(state), 18).onClick(View(context))
        assertEquals(od.j_2(true, 4, 5, "d", "e"), state.h)
    }

    @Test
    fun spinnerPopupIsShownAgainFromTheFirstItem() {
        val list = ListView(context).apply { addHeaderView(View(context)) }
        val spinner = ke.o_2(ke.o_2.Popup(list))
        ViewClickListener(spinner, 19).onClick(View(context))
        assertTrue(spinner.z.showing)
        // A popup with no list must still end up showing.
        val noList = ke.o_2(ke.o_2.Popup(null))
        ViewClickListener(noList, 19).onClick(View(context))
        assertTrue(noList.z.showing)
    }

    @Test
    fun overflowMenuShowsOneItemPerActionInOrder() {
        val titles = listOf("Share", "Copy")
        // Each action turns the scope's text into "title/resolver", so the menu titles show both
        // the order of the actions and that the scope was passed to each of them.
        val actions = m_2(m_2.Scope("resolver"), titles.map { title -> k0_2 { resolver -> "$title/$resolver" } }, "target")
        ViewClickListener(oe.a_2(actions), 20).onClick(View(context))
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        assertEquals(listOf("Share/resolver", "Copy/resolver"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        ViewClickListener(oe.a_2(null), 21).onClick(View(context)) // no actions: an empty menu
        // getLatestPopupMenu returns the menu shown last, so a size of 0 means kind 21 showed a
        // new, empty menu; had it shown none, the earlier two-item menu would be read.
        assertEquals(0, ShadowPopupMenu.getLatestPopupMenu().menu.size())
    }
}

/*
 * Dispatches a view click to one of many handlers chosen by the type code. Each branch casts
 * target to the type it expects. A target of the wrong type throws ClassCastException at click
 * time, so whoever creates the listener must pair each code with the matching object. The branches
 * dismiss a dialog, finish an activity, act on a video player, run plain callbacks, and toggle the
 * date picker's input mode. Others handle text field end icons or call static helpers of library
 * classes. The default branch builds and shows a popup menu whose items come from an action list.
 */
package p2

import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import app.zeta.vpn.R
import app.zeta.vpn.act.AW
import com.appodeal.ads.adapters.iab.unified.VideoPlayerActivity
import com.appodeal.ads.n1_2
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.ClearTextEndIconDelegate
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import com.google.android.material.textfield.PasswordToggleEndIconDelegate
import com.inmobi.media.c7_2
import com.inmobi.media.p4_2
import com.inmobi.media.p8_2
import com.my.target.h4_2
import com.my.target.j8_2
import com.my.target.u6_2
import com.my.target.w0_2
import k.y_2
import kotlin.jvm.functions.Function0
import we.k0_2

class ViewClickListener(val target: Any?, val type: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when(type){
            0 ->{
                val dialog = target as AppCompatDialog
                dialog.dismiss()
            }
            1 -> {
                val activity = target as AW
                activity.finish()
            }
            2 -> {
                val playerActivity = target as VideoPlayerActivity
                // The position is d.currentPosition only when d is non-null and isPlaying;
                // otherwise 0 is passed to e.c.
                val position = if (playerActivity.d?.isPlaying == true) {
                    playerActivity.d?.currentPosition ?: 0
                } else {
                    0
                }
                playerActivity.e?.c(position, false)
                playerActivity.a()
            }
            3 -> {
                val holder = target as n1_2
                holder.f.invoke()
            }
            4 -> {
                (target as Function0<*>).invoke()
            }
            5-> {
                val picker = target as MaterialDatePicker
                // The confirm button is enabled only when the date selector reports a complete
                // selection.
                picker.confirmButton.setEnabled(picker.getDateSelector().isSelectionComplete())
                picker.headerToggleButton.toggle()
                // Toggles the input mode between text and calendar. Any mode other than text
                // becomes text.
                picker.inputMode = if (picker.inputMode != MaterialDatePicker.INPUT_MODE_TEXT) {
                    MaterialDatePicker.INPUT_MODE_TEXT
                } else {
                    MaterialDatePicker.INPUT_MODE_CALENDAR
                }
                picker.updateToggleContentDescription(picker.headerToggleButton)
                // This runs after inputMode is set, so the fragment it starts sees the new mode.
                picker.startPickerFragment()
            }
            6 ->{
                val clearText = target as ClearTextEndIconDelegate
                val editText = clearText.editText
                // Without an attached EditText the click does nothing, not even an icon refresh.
                if (editText != null) {
                    editText.text?.clear()
                    clearText.refreshIconState()
                }
            }
            7 -> {
                val dropdown = target as DropdownMenuEndIconDelegate
                dropdown.showHideDropdown()
            }
            8 -> {
                val passwordToggle = target as PasswordToggleEndIconDelegate
                val editText = passwordToggle.editText
                if (editText != null) {
                    // The cursor position is saved before the transformation swap and restored
                    // after it; a negative value means there is no selection and is skipped.
                    val cursorPosition = editText.selectionEnd
                    // If the password mask is present, removing it reveals the text; otherwise the
                    // mask is applied.
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (cursorPosition >= 0) {
                        editText.setSelection(cursorPosition)
                    }
                    passwordToggle.refreshIconState()
                }
            }
            9 -> {
                // Codes 9 through 17 each pass target and the clicked view to a static helper on
                // the target's own class.
                c7_2.a(target as c7_2, v)
            }
            10 -> {
                p4_2.a(target as p4_2, v)
            }
            11 -> {
                p8_2.a(target as p8_2, v)
            }
            12 -> {
                com.my.target.d_2.a(target as com.my.target.d_2, v)
            }
            13 -> {
                h4_2.a(target as h4_2, v)
            }
            14 -> {
                j8_2.a(target as j8_2, v)
            }
            15 -> {
                u6_2.b(target as u6_2, v)
            }
            16 -> {
                com.my.target.v_2.a(target as com.my.target.v_2, v)
            }
            17 -> {
                w0_2.a(target as w0_2, v)
            }
            18 -> {
                // Passes d.l a value built by od.j_2.a from d.h, with the flag true and fixed
                // remaining arguments.
                val state = (target as od.i_2).d
                state.l(od.j_2.a(state.h as od.j_2, true, 0, 0, null, null, 30))
            }
            19 -> {
                val spinner = target as ke.o_2
                val listView = spinner.z.e
                // The list selection is reset only when z.e is non-null, and always before z.show
                // is called.
                listView?.setSelectionAfterHeaderView()
                spinner.z.show()
            }
            else -> {
                val owner = target as oe.a_2
                val context = v.context
                // The popup is assembled by setting its fields directly: the context, the anchor
                // view, a menu whose callback refers back to the popup, and a helper.
                val popupMenu = PopupMenu()
                popupMenu.mContext = context
                popupMenu.mAnchor = v
                popupMenu.mMenu = MenuBuilder(context).also {
                    it.mCallback = c3.c_2(popupMenu)
                }

                val menuHelper = MenuPopupHelper(
                    R.attr.popupMenuStyle,
                    0,
                    context,
                    v,
                    popupMenu.mMenu,
                    false
                )

                popupMenu.mPopup = menuHelper
                // The BOTTOM or LEFT gravity lines the dropdown up with the anchor's left edge.
                menuHelper.mDropDownGravity = Gravity.BOTTOM or Gravity.LEFT
                menuHelper.mOnDismissListener = y_2(popupMenu, 1)

                // When d is null, the menu is shown with no items.
                val actions = owner.d as jd.m_2?
                if (actions != null) {
                    val expressionResolver = actions.f.expressionResolver
                    val menuBuilder = popupMenu.mMenu
                    for (item in actions.g as List<k0_2>) {
                        // The item count before adding becomes this item's index. With two items
                        // already present, the third gets index 2 in its click listener.
                        val size = menuBuilder.mItems.size
                        // Each title comes from item.c evaluated with the expression resolver.
                        val menuItem = menuBuilder.addInternal(0, 0, 0, item.c.a(expressionResolver) as CharSequence)
                        menuItem.mClickListener = jd.k_2(actions, item, actions.h, size, expressionResolver)
                    }
                }

                val helper = popupMenu.mPopup
                // The show step runs only when the popup is not showing yet.
                if (!helper.isShowing()) {
                    // A null anchor ends in an exception rather than a silent no-op, so the anchor
                    // must be set before this point.
                    if (helper.mAnchorView == null) {
                        throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                    }
                    helper.showPopup(0, 0, false, false)
                }
            }
        }
    }
}

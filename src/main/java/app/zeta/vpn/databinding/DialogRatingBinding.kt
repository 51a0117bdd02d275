/*
 * Wraps an already inflated rating dialog view and finds its rating bar; bind inflates nothing.
 */
package app.zeta.vpn.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatRatingBar
import app.zeta.vpn.R

/**
 * The views of layout/dialog_rating.
 */
class DialogRatingBinding private constructor(val root: View) {
    val rating: AppCompatRatingBar = root.findViewById(R.id.rating)

    companion object {
        fun bind(root: View) = DialogRatingBinding(root)
    }
}

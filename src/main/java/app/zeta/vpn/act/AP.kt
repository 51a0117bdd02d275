/*
 * Shows a dialog over an otherwise empty screen that cannot be cancelled. The positive button gets
 * DialogClickListener2 kind 2 and the negative button kind 1.
 */
package app.zeta.vpn.act

import android.app.AlertDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.zeta.vpn.R
import p2.DialogClickListener2

/**
 * Asks the user to get the app's latest version from its store page: the dialog's buttons open the page or not,
 * and either way finish the screen.
 */
class AP : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this)
            .setMessage(R.string.update_message)
            .setPositiveButton(R.string.open_app_page, DialogClickListener2(this, 2))
            .setNegativeButton(R.string.later, DialogClickListener2(this, 1))
            .setCancelable(false)
            .show()
    }
}

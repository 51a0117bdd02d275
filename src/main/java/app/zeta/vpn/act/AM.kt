package app.zeta.vpn.act

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.zeta.vpn.R

/**
 * The main screen.
 */
class AM : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}

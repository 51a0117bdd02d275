/*
 * Loads the website_url string into the layout's WebView. The close view runs ViewClickListener
 * kind 1 with this activity.
 */
package app.zeta.vpn.act

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.zeta.vpn.R
import p2.ViewClickListener

/**
 * The website, shown in the app.
 */
class AW : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        findViewById<WebView>(R.id.web).loadUrl(getString(R.string.website_url))
        findViewById<View>(R.id.close).setOnClickListener(ViewClickListener(this, 1))
    }
}

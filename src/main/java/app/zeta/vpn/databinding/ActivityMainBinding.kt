/*
 * Finds the main layout's views by id once, when the binding is built, and keeps them as fields so
 * that AM reads them instead of searching again. inflate passes no parent, and setContentView
 * attaches the root later.
 */
package app.zeta.vpn.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.zeta.vpn.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * The views of layout/activity_main.
 */
class ActivityMainBinding private constructor(val root: View) {
    /**
     * Every lookup runs in the constructor. An id missing from the layout fails here, because
     * Kotlin checks the null before assigning it to a non-null property.
     */
    val statusText: TextView = root.findViewById(R.id.statusText)
    val timerText: TextView = root.findViewById(R.id.timerText)
    val connectButton: Button = root.findViewById(R.id.connectButton)
    val adProgress: LinearProgressIndicator = root.findViewById(R.id.adProgress)
    val vipTitle: TextView = root.findViewById(R.id.vipTitle)
    val vipDescription: TextView = root.findViewById(R.id.vipDescription)
    val vipProgress: ProgressBar = root.findViewById(R.id.vipProgress)
    val vipButton: MaterialButton = root.findViewById(R.id.vipButton)
    val boostButton: MaterialButton = root.findViewById(R.id.boostButton)
    val websiteButton: Button = root.findViewById(R.id.websiteButton)

    companion object {
        // With a null parent, the layout root's own layout_ attributes are not applied during
        // inflation.
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null))
    }
}

/*
 * Runs one deferred action chosen by actionId, casting target to the type that action needs and
 * passing boolParam on. Id 0 starts AM from an AI screen, id 3 shows the soft keyboard for a view,
 * and ids 1, 2, 4 and 5 hand both values to static helpers. Any other id, negatives included,
 * takes the last branch, and a target of the wrong type throws ClassCastException when run.
 */
package p2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.zeta.vpn.act.AI
import app.zeta.vpn.act.AM
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.inmobi.media.l8_2
import com.yandex.mobile.ads.impl.mp1
import com.yandex.mobile.ads.impl.zc_2

class ActionRunnable(
    private val actionId: Int,
    private val target: Any,
    private val boolParam: Boolean
) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> {
                val activity = target as AI
                val intent = Intent(activity, AM::class.java)
                intent.putExtra("from", "AI")
                // The started screen receives the source tag and boolParam under these extra keys.
                intent.putExtra("updated", boolParam)
                activity.startActivity(intent)
                // Finishing right after the start removes this screen, so back does not return to
                // it.
                activity.finish()
            }
            1 -> {
                val subscription = target as com.applovin.exoplayer2.b.g_2.a_2
                com.applovin.exoplayer2.b.g_2.a_2.a(subscription, boolParam)
            }
            2 -> {
                val dispatcher = target as AudioRendererEventListener.EventDispatcher
                AudioRendererEventListener.EventDispatcher.a(dispatcher, boolParam)
            }
            3 -> {
                val view = target as View
                // With boolParam false no controller is looked up and only the call at the end
                // runs.
                if (boolParam) {
                    // Prefer the window insets controller; fall back to the input method manager.
                    val controller: WindowInsetsControllerCompat? =
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            var context: Context? = view.context
                            var found: WindowInsetsControllerCompat? = null
                            // Below API 30 the controller comes from the hosting Activity's
                            // window, reached through baseContext links: a view under one theme
                            // wrapper takes one step, and a context that is not a wrapper ends the
                            // walk with nothing found.
                            while (context is ContextWrapper) {
                                if (context is Activity) {
                                    val window: Window? = context.window
                                    if (window != null) {
                                        found = WindowInsetsControllerCompat(window, view)
                                    }
                                    // The walk stops at the first Activity even if its window is
                                    // null, which leaves found null.
                                    break
                                }
                                context = context.baseContext
                            }
                            found
                        } else {
                            ViewCompat.getWindowInsetsController(view)
                        }
                    if (controller != null) {
                        controller.show(WindowInsetsCompat.Type.ime())
                        // Returning here keeps the call below from requesting the keyboard a
                        // second time.
                        return
                    }
                }
                cf.a_2.X0(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            4 -> {
                val cameraListener = target as l8_2
                l8_2.E(cameraListener, boolParam)
            }
            5 -> {
                val parent = target as ViewGroup
                mp1.c(parent, boolParam)
            }
            else -> {
                val builder = target as zc_2.a_2
                zc_2.a_2.a(builder, boolParam)
            }
        }
    }
}

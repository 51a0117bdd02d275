/*
 * Implements many single-method callback interfaces in one class, with kind selecting the branch
 * each method takes, so each caller gets the behaviour of the interface it calls through.
 * createExtractors maps kinds 7 to 21 except 12, fromBundle maps 2 and 24 to 28, accept maps 3 and
 * 4, evaluate maps 12, and e groups 0 to 2 and 23. Every one of these has a default for other
 * kinds, while onApplyWindowInsets, a, invoke, isValid and release ignore kind.
 */
package p2

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.applovin.exoplayer2.d.c0_2
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.i.ac_2

class CompositeCallback(private val kind: Int) : OnApplyWindowInsetsListener,
    com.applovin.exoplayer2.l.p_2.b_2,
    com.applovin.exoplayer2.g_2.a_2,
    com.applovin.exoplayer2.l.h_2,
    com.applovin.exoplayer2.d.h_2.a_2,
    com.applovin.exoplayer2.e.l_2,
    com.applovin.exoplayer2.g.e.g_2.a_2,
    fe.q_2,
    fe.e_2 {
    /**
     * Kind 12 is not listed here, so like any unlisted kind it takes the else call.
     */
    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> =
        when (kind) {
            7 -> com.applovin.exoplayer2.e.a.a_2.e()
            8 -> com.applovin.exoplayer2.e.b.b_2.d()
            9 -> com.applovin.exoplayer2.e.c.b_2.e()
            10 -> com.applovin.exoplayer2.e.e.d_2.i()
            11 -> com.applovin.exoplayer2.e.f.d_2.e()
            13 -> com.applovin.exoplayer2.e.g.e_2.e()
            14 -> com.applovin.exoplayer2.e.g.g_2.g()
            15 -> com.applovin.exoplayer2.e.h.c_2.b()
            16 -> com.applovin.exoplayer2.e.i.a_2.b()
            17 -> ac_2.e()
            18 -> com.applovin.exoplayer2.e.i.c_2.b()
            19 -> com.applovin.exoplayer2.e.i.e_2.b()
            20 -> com.applovin.exoplayer2.e.i.w_2.b()
            21 -> com.applovin.exoplayer2.e.j.a_2.d()
            else -> b0_2.b()
        }

    /**
     * Unlisted kinds, 0 and 1 among them, fall through to the else call.
     */
    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 =
        when (kind) {
            2 -> com.applovin.exoplayer2.b.d_2.b(bundle)
            24 -> com.applovin.exoplayer2.h.a.a_2.b(bundle)
            25 -> com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle)
            26 -> com.applovin.exoplayer2.i.a_2.b(bundle)
            27 -> com.applovin.exoplayer2.j.c_2.c_3.d(bundle)
            28 -> com.applovin.exoplayer2.j.c_2.e_2.b(bundle)
            else -> com.applovin.exoplayer2.j.i_2.b(bundle)
        }

    override fun a(uri: Uri, headers: Map<String, List<String?>>): Array<com.applovin.exoplayer2.e.h_2> {
        // Passes this instance on together with the uri and headers unchanged.
        return b0_2.a(this, uri, headers)
    }

    override fun accept(value: Any) {
        // The cast throws if value is not this listener type; kind 3 calls b, kind 4 calls c, and
        // every other kind calls a.
        val listener = value as com.applovin.exoplayer2.d.g_2.a_2
        when (kind) {
            3 -> listener.b()
            4 -> listener.c()
            else -> listener.a()
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The system bars' insets are applied as margins and consumed.
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The cast throws ClassCastException when the parent gives the view layout params without
        // margins.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = bars.left
        params.bottomMargin = bars.bottom
        params.rightMargin = bars.right
        params.topMargin = bars.top
        // Reassigning the params makes the view lay out again with the new margins.
        view.layoutParams = params
        // Returning CONSUMED stops these insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }

    override fun invoke(obj: Any, flags: com.applovin.exoplayer2.l.m_2) {
        com.applovin.exoplayer2.a.a_2.i0(obj as com.applovin.exoplayer2.a.b_2, flags)
    }

    /**
     * Every kind runs the same test: any non-empty list passes, and an empty list fails.
     */
    override fun isValid(value: List<*>): Boolean {
        return value.size >= 1
    }

    override fun e(value: Any): Boolean {
        // Each group casts value to its own type, so a value of another type throws
        // ClassCastException.
        return when (kind) {
            // Strictly positive only: 0.0 fails, 0.5 passes, and NaN fails because every
            // comparison with it is false.
            0, 1, 2 -> (value as Double) > 0.0
            // The else branch below accepts zero, so 0L passes while -1L fails.
            23 -> (value as String).length >= 1
            else -> (value as Long) >= 0L
        }
    }

    /**
     * All five arguments pass through unchanged; only kind 12 picks the first helper.
     */
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        return when (kind) {
            12 -> com.applovin.exoplayer2.e.f.d_2.f(
                majorVersion,
                id0,
                id1,
                id2,
                id3
            )
            else -> com.applovin.exoplayer2.g.e.g_2.c(majorVersion, id0, id1, id2, id3)
        }
    }

    override fun release() {
        c0_2.a()
    }
}

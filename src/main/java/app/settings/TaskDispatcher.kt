/*
 * Packs many unrelated small callbacks into one Function0. The constructor's kind picks a branch
 * of invoke, and source and payload are cast to whatever types that branch expects, so a
 * mismatched pairing throws at the cast. SessionSettingsDelegate creates kind 0 with itself as
 * payload. Kinds 6, 8 and 10 run their side effects through run, and kind 18 or any value outside
 * 0 to 27 takes the final else branch.
 */
package app.settings

import ai.j0_2

import android.content.Context
import android.graphics.Bitmap
import android.view.View

import androidx.activity.ComponentActivity
import androidx.lifecycle.w0_2

import bh.v_2

import com.appodeal.ads.i6_2
import com.appodeal.ads.inapp.InAppPurchase
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.modules.common.internal.domain.ParsePriceUseCase
import com.appodeal.ads.o4_2
import com.appodeal.ads.u4
import com.appodeal.ads.unified.UnifiedNativeAd
import com.appodeal.ads.x5_2

import ei.e0_2
import ei.k_2
import ei.p1_2

import fi.l_2

import app.render.p_2

import ih.q0_2
import ih.t_2

import jg.a2_2
import jg.i0_2
import jg.t1_2

import kotlin.jvm.internal.m_2

import nf.b0_2
import nf.f0_2
import nf.r_2

import og.q_2

import pg.c0_2
import pg.x_2

import sg.n_2

import we.h8_2
import we.m0_2

import xg.a0_2

class TaskDispatcher(
    val kind: Int,
    val source: Any?,
    val payload: Any?
) : m_2<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val ctx = source as Context
            val name = (payload as SessionSettingsDelegate).settingsName
            // The settings name gets the .preferences_pb suffix, so a name s becomes
            // s.preferences_pb before it is passed to r6.b_2.B with the context.
            r6.b_2.B(ctx, name + ".preferences_pb")
        }
        1 -> {
            // Extras from the optional producer win; a null producer or a null result falls back
            // to the activity's default creation extras.
            val extrasProducer = source as Function0<*>?
            extrasProducer?.invoke() as f1.c_2?
                ?: (payload as ComponentActivity).defaultViewModelCreationExtras
        }
        2 -> {
            val watcher = source as u4
            val feature = payload as o4_2
            val base = "http://herokuapp.appodeal.com"
            // Paths by feature.d: banner and banner_320 share one, banner_mrec and native each
            // have their own, and every other value, unknown ones included, maps to the
            // rewarded-video path.
            val endpoint = when (feature.d) {
                "banner", "banner_320" -> "$base/android_waterfall_banner"
                "banner_mrec" -> "$base/android_waterfall_mrec"
                "native" -> "$base/android_waterfall_native"
                else -> "$base/android_waterfall_rewarded_video"
            }
            // The chosen endpoint is returned only when feature.b is true; otherwise the result is
            // null.
            if (feature.b) endpoint else null
        }
        // The payload string is the preferences file name, opened in private mode from the
        // provider's application context.
        3 -> (source as ContextProvider).applicationContext
            .getSharedPreferences(payload as String, Context.MODE_PRIVATE)
        4 -> {
            val ad = source as UnifiedNativeAd
            val tracker = payload as x5_2
            ad.processClick(u0.u_2(tracker, 11))
            Unit
        }
        5 -> {
            val ctx = source as Context
            val purchase = payload as InAppPurchase
            // The price and currency strings go through the parse use case, and a null parse is
            // reported as 0.0 together with the original currency.
            val price = (i6_2.l.value as ParsePriceUseCase).invoke(purchase.getPrice(), purchase.getCurrency())
            i6_2.d(ctx.applicationContext, price?.toDouble() ?: 0.0, purchase.getCurrency())
            Unit
        }
        6, 8, 10 -> run()
        7 -> {
            val cursor = source as kotlin.jvm.internal.b0_2
            val list = payload as dd.f_2
            // Skip forward to the next entry of the wanted kind.
            while (cursor.c < list.g().size && list.g()[cursor.c] !is dd.a_2) {
                cursor.c++
            }
            // The loop leaves cursor.c on the first dd.a_2 at or after its start, or at the list
            // size if none remain, and the shared cursor keeps that position. With entries [other,
            // A] and c at 0, c ends at 1 and A.b is returned.
            val item = b0_2.F(cursor.c, list.g())
            (item as? dd.a_2)?.b
        }
        9 -> (source as h8_2).b.a(payload as te.f_2) as Boolean
        11 -> {
            val request = source as vd.m_2
            val tracker = payload as vd.a_2
            // The request's result is what invoke returns; tracker.d runs only after request.a has
            // returned and does not change that value.
            request.a(tracker.e).also { tracker.d(tracker.e.b) }
        }
        12 -> {
            val klass = source as i0_2
            val name = payload as String
            val sig = klass.i

            // The JVM constructor name <init> takes every candidate from klass.h.h(); other names
            // are converted with nh.f_2.h and looked up through klass.h.i.
            val candidates: Collection<x_2> = if (name == "<init>") {
                (klass.h.h() as Iterable<x_2>).toList()
            } else {
                val id = nh.f_2.h(name)
                klass.h.i(id) as Collection<x_2>
            }

            val matches = candidates.filter { member ->
                a2_2.c(member).a() == sig
            }
            // Exactly one member must carry signature klass.i. Zero or several matches both throw,
            // and the message lists each candidate on its own line.
            if (matches.size != 1) {
                val members = candidates.joinToString("\n", transform = jg.b_2.m as (x_2) -> CharSequence)
                throw t1_2(
                    "Function '$name' (JVM signature: $sig) not resolved in ${klass.h}:" +
                        (if (members.isEmpty()) " no members found"
                         else "\n$members")
                )
            }
            matches.single()
        }
        13 -> {
            val annotationClass = source as Class<*>
            val values = payload as Map<String, Any?>
            // Renders @Canonical.Name(entries joined by comma and space); an empty map gives
            // @Canonical.Name(), and a class with no canonical name prints null.
            values.entries.joinToString(
                separator = ", ",
                prefix = "@${annotationClass.canonicalName}(",
                postfix = ")",
                transform = kg.e_2.e as (Map.Entry<String, Any?>) -> CharSequence
            )
        }
        14 -> {
            val expand = source as og.g_2
            val ctx = expand.b(expand.a) as pg.m_2

            val result = n_2(
                ctx,
                og.g_2.g,
                c0_2.ABSTRACT,
                pg.h_2.INTERFACE,
                r_2.b(expand.a.d().e()) as Collection<ei.b0_2>,
                payload as di.u_2
            )

            // The new descriptor goes into its own og.a_2 built from the same payload, so it must
            // exist before t0 is called; the configured instance is returned.
            result.t0(
                og.a_2(payload as di.u_2, result),
                f0_2.c, null
            )
            result
        }
        15 -> {
            val builtIns = source as og.k_2
            val container = builtIns.k()
            val ctx = u0.c0_2(builtIns, 28)
            q_2(container, payload as di.u_2, ctx)
        }
        16 -> {
            val dispatch = j2.h_2(
                payload as di.u_2,
                (source as q_2).g().a
            )
            cf.a_2.L0(
                (source as q_2).g().a,
                og.g_2.h,
                dispatch
            ).g()
        }
        17 -> {
            val classDescriptor = source as bh.i_2
            val outer = classDescriptor.m
            val components = outer.a as ah.a_2
            // Copies the shared components into a fresh context for this class.
            val copy = ah.a_2(
                components.a,
                components.b,
                components.c,
                components.d,
                components.e,
                components.f,
                components.h,
                components.i,
                components.j,
                components.k,
                components.l,
                components.m,
                components.n,
                components.o,
                components.p,
                components.q,
                components.r,
                components.s,
                components.t,
                components.u,
                components.v,
                components.w
            )
            // The new context reuses outer's b and the same lazy c object, and the descriptor is
            // rebuilt from it with the original e_5(), k and the payload.
            val context = d3.i_2(copy, outer.b as ah.h_2, outer.c as Lazy<*>)
            bh.i_2(
                context,
                classDescriptor.e_5(),
                classDescriptor.k,
                payload as pg.g_2
            )
        }
        19 -> (source as d3.i_2)
                .d()
                .d()
                .i((payload as yg.b_2).a).g()
        20 -> {
            // Kinds 20 and 21 make the same call and differ only in where the annotations come
            // from; reading ctx.d's value forces that lazy on first use.
            val ann = (payload as pg.i_2).annotations
            val ctx = source as d3.i_2
            (ctx.a as ah.a_2).q.b((ctx.d as Lazy<*>).value as a0_2, ann)
        }
        21 -> {
            val ctx = source as d3.i_2
            val ann = payload as qg.i_2
            (ctx.a as ah.a_2).q.b((ctx.d as Lazy<*>).value as a0_2, ann)
        }
        22 -> bh.q_2((source as ah.e_2).a, payload as vg.b0_2)
        23 -> {
            ((source as d3.i_2).a as ah.a_2).b
            (payload as v_2).o.g
            // No package is found for the given name.
            null
        }
        24 -> {
            val fields = (source as j0_2).a
            (fields.b as ai.m_2).e.c(payload as q0_2, fields.c as kh.f_2)
        }
        25 -> {
            val scope = source as ci.j_2
            ((scope.n.b as ai.m_2).e.b(scope.y, payload as t_2) as Iterable<*>).toList()
        }
        27 -> {
            val value = source as fi.i_2
            value.a((payload as e0_2).e.invoke() as hi.f_2)
        }
        26 -> {
            source as ei.g_2
            (payload as k_2).f()
            // Always fails: the mapping helper is called on a null receiver.
            throw NullPointerException()
        }
        else -> {
            // A null e.value is treated as empty, so the result is then an empty list; otherwise
            // each type is mapped through A0 with the refiner.
            val types = (source as l_2).e.value as List<p1_2>? ?: emptyList()
            val refiner = payload as fi.i_2
            types.map { it.A0(refiner) }
        }
    }

    fun run() {
        when (kind) {
            6 -> ((source as w0_2).f as Function1<Bitmap, *>).invoke(payload as Bitmap)
            8 -> (source as View.OnClickListener).onClick(payload as View)
            else -> {
                val members = source as List<m0_2>
                val ctx = payload as j2.h_2
                // Each member is passed to ctx.e's a together with ctx.c and null, and an empty
                // list does nothing.
                members.forEach {
                    (ctx.e as jd.p_2).a(ctx.c as p_2, it, null)
                }
            }
        }
    }
}

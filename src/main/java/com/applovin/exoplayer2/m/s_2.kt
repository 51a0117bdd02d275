/*
 * Implements a Runnable that carries two untyped values, e and f, a long d and a selector c, and
 * on run performs the one action c chooses. Most cases cast e and f and pass them with d to a
 * static helper. Case 1 instead keeps the shared ActivityTracker session up to date, so the object
 * is a deferred call whose work happens only when run is invoked.
 */
package com.applovin.exoplayer2.m

import android.content.Context

import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.my.tracker.ads.AdEvent
import com.my.tracker.miniapps.MiniAppEvent
import com.yandex.mobile.ads.impl.mo1

import sessions.ActivityTracker
import sessions.SessionInfo
import sessions.SessionLogger

/**
 * e and f are cast to the types that c requires only inside run, so a mismatched pair fails with
 * ClassCastException when run is called, not at construction.
 */
class s_2(@JvmField val e: Any?, @JvmField val f: Any?, @JvmField val d: Long, @JvmField val c: Int) : Runnable {

    /**
     * Puts tag in e, context in f and time in d, and fixes c at 1, so objects built this way
     * always take the session branch.
     */
    constructor(time: Long, context: Context, tag: String) : this(tag, context, time, 1)

    override fun run() {
        when (c) {
            0 -> n_2.a_2.j(e as n_2.a_2, f, d)
            1 -> {
                // Starts a new session, or extends or replaces the current one depending on the time since its last event.
                val time = this.d
                val tag = e as String
                val context = f as Context
                // The last event time is read before the session may be replaced below, so diff
                // always measures against the previous session.
                val lastActive: Long? = ActivityTracker.currentSession?.lastEventTime
                if (ActivityTracker.currentSession == null) {
                    ActivityTracker.currentSession = SessionInfo(time, null)
                    SessionLogger.logSessionStart(tag, ActivityTracker.appId, context)

                } else if (lastActive != null) {
                    val diff = time - lastActive
                    val settings = com.facebook.internal.p_2.b(com.facebook.l_2.b())
                    // The limit is settings.b seconds, or 60 when there are no settings, times
                    // 1000. For example, lastActive 1000 and time 70000 give a diff of 69000,
                    // which is over 60000, so a new session starts. A diff of 5000 only adds one
                    // interruption, and a diff of 1000 or less changes nothing here.
                    if (diff > (if (settings == null) 60 else settings.b) * 1000) {
                        SessionLogger.logSessionEnd(tag, ActivityTracker.currentSession, ActivityTracker.appId)
                        SessionLogger.logSessionStart(tag, ActivityTracker.appId, context)

                        ActivityTracker.currentSession = SessionInfo(time, null)
                    } else if (diff > 1000) {
                        val current = ActivityTracker.currentSession
                        if (current != null) {
                            current.interruptionCount++
                        }
                    }
                }
                // Runs for a new session and for a kept one alike: the session's last event time
                // becomes this event's time, and the session is saved.
                ActivityTracker.currentSession?.lastEventTime = time
                ActivityTracker.currentSession?.save()
            }
            2 -> VideoRendererEventListener.EventDispatcher.e(e as VideoRendererEventListener.EventDispatcher, f, d)
            3 -> com.my.tracker.obfuscated.m_2.b(e as com.my.tracker.obfuscated.m_2, f as AdEvent, d)
            4 -> com.my.tracker.obfuscated.m_2.m(e as com.my.tracker.obfuscated.m_2, f as MiniAppEvent, d)
            5 -> com.my.tracker.obfuscated.m_2.A(e as com.my.tracker.obfuscated.m_2, f as String, d)
            else -> mo1.a_2.j(e as mo1.a_2, f, d)
        }
    }
}

/*
 * Exposes the session tracker as one process-wide object that forwards every call to a single
 * SessionManager. The manager runs on the Default dispatcher, gets activities from
 * ActivityContextHolder and stores data through two nested SessionsInteractor layers over
 * KeyValueStorage, which the tasks in this package unwrap with casts. Limit, duration, uptime,
 * start, stop, trim and restore all go to the manager's limit flow.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.context.ActivityContextHolder
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import com.appodeal.ads.storage.KeyValueStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

public object SessionTrackerFacade : SessionTracker {

    private val instance = SessionManager(
        scope = CoroutineScope(Dispatchers.Default),
        activityProvider = ActivityContextHolder,
        sessionInteractor = SessionsInteractor(SessionsInteractor(KeyValueStorage))
    )

    /**
     * Reflects whether a resumed activity existed at the last lifecycle change.
     */
    override val sessionState get() = instance.activeFlow

    override val sessionLimit get() = instance.sessionLimitFlow.sessionLimit

    override val sessionDuration get() = instance.sessionLimitFlow.duration

    override val sessionUptime get() = instance.sessionLimitFlow.uptime

    override val sessionInfo get() = instance.getSessionInfo()

    override fun start() {
        instance.sessionLimitFlow.start()
    }

    override fun stop() {
        instance.sessionLimitFlow.stop()
    }

    override fun trimSessions() {
        instance.sessionLimitFlow.trim()
    }

    override fun addLifecycleCallback(callback: ActivityProvider.LifecycleCallback) {
        instance.addLifecycleCallback(callback)
    }

    override fun restoreSession(jsonObj: JSONObject) {
        instance.sessionLimitFlow.restore(jsonObj)
    }
}

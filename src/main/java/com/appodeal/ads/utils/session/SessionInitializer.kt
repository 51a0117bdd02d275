/*
 * Builds the starting SessionInfo when the session flow is first created. It loads or creates app
 * times, merges the stored sessions list with the last stored session, caps the result at the
 * session limit and starts a fresh session. The result is saved asynchronously on the IO
 * dispatcher and also returned immediately in a MutableStateFlow, so callers do not wait for the
 * write.
 */
package com.appodeal.ads.utils.session

import android.os.SystemClock
import com.appodeal.ads.ext.asList
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.storage.CacheStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

class SessionInitializer(
    private val sessionManager: SessionManager
) : () -> MutableStateFlow<SessionInfo> {

    override fun invoke(): MutableStateFlow<SessionInfo> {
        val sessionInteractor = sessionManager.sessionInteractor
        val sessionLimit = sessionManager.sessionLimitFlow.sessionLimit.value.toInt()

        val storageInteractor = sessionInteractor.storage as SessionsInteractor
        val storage = storageInteractor.storage as CacheStorage

        // Retrieve or create AppTimes
        val appTimes = storage.getAppTimesOrNull()?.toLong()
            ?.let { time ->
                AppTimes(
                    id = storage.getSessionCount(),
                    duration = storage.getDuration(),
                    installTime = time,
                    startUptime = storage.getUptime()
                )
            } ?: run {
            // On first run, with no stored app times, the install time is written now and all
            // counters start at zero.
            val now = System.currentTimeMillis()
            storage.setInstallTime(now)
            AppTimes(id = 0, duration = 0, installTime = now, startUptime = 0)
        }

        // The id is incremented for this launch: a stored count of 5 gives id 6, which is also the
        // new session's id.
        val initialAppTimes = appTimes.copy(id = appTimes.id + 1)
        logInternal("SessionsInteractor", "Initial $initialAppTimes")

        // Last stored session
        val previous = storage.getSession()?.let { session -> listOf(session) }.orEmpty()

        // Stored sessions list
        val sessions = runCatching {
            // A missing or malformed JSON string makes runCatching yield null, which counts as an
            // empty list; entries that fail parsing are dropped one by one.
            val sessionsList = JSONArray(storage.getSessionsJson()).asList<JSONObject>()
                .mapNotNull { json -> SessionsInteractor.parseSession(json) }
            logInternal("SessionStorageInteractor", "Sessions list retrieved: $sessionsList")
            sessionsList
        }.getOrNull()

        // The last stored session goes after the list before capping; with limit 2, list [A, B]
        // and last session C, the history is [B, C].
        val allSessions = ((sessions ?: emptyList()) + previous).takeLast(sessionLimit)

        // Build new session
        val now = System.currentTimeMillis()
        val nowMono = SystemClock.elapsedRealtime()
        val newSession = Session(
            id = initialAppTimes.id,
            uuid = UUID.randomUUID().toString(),
            startTime = now,
            startTimeMonotonic = nowMono,
            uptime = 0,
            uptimeMonotonic = 0,
            stopTime = now,
            stopTimeMonotonic = nowMono,
            stopUptimeMonotonic = 0
        )

        val sessionInfo = SessionInfo(initialAppTimes, newSession, allSessions)

        // Save asynchronously
        CoroutineScope(Dispatchers.IO).launch(block = SaveSessionInfoTask(sessionInteractor, sessionInfo))

        return MutableStateFlow(sessionInfo)
    }
}

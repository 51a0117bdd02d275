/*
 * Reacts to each activity lifecycle state change, either resuming or rolling over the session when
 * an activity is resumed, or stopping it and scheduling a wait when none is. It shares state with
 * its caller through two refs: the pending stop job, cancelled at the start of every call, and a
 * reset flag that skips one stop-time refresh. A new session is built inside the state-flow update
 * only when the state is NeedToStartNew. It takes the next app-times id, pushes the old active
 * session into the capped history and is saved on the IO dispatcher. Lifecycle callbacks are
 * dispatched last, on the main thread.
 */
package com.appodeal.ads.utils.session

import android.os.SystemClock
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.jvm.internal.Ref

class SessionActivityStateHandler(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val sessionManager: SessionManager,
    private val resetFlag: Ref.BooleanRef,
) : suspend (ActivityProvider.State) -> Unit {

    override suspend fun invoke(state: ActivityProvider.State) {
        // A stop job launched by an earlier background call is cancelled first, so it cannot keep
        // running after an activity comes back.
        jobRef.element?.cancel()

        val hasActivity = sessionManager.activityProvider.getResumedActivity() != null
        val sessionInteractor = sessionManager.sessionInteractor

        if (hasActivity) {
            if (!resetFlag.element) {
                // Activity came back: remember when the active session was resumed
                sessionManager.sessionInfoFlow().update { old ->
                    old.copy(
                        activeSession = old.activeSession.copy(
                            stopTime = System.currentTimeMillis(),
                            stopTimeMonotonic = SystemClock.elapsedRealtime()
                        )
                    )
                }
            } else {
                // The flag is consumed here, so only one resumed call skips the stop-time refresh.
                resetFlag.element = false
            }

            sessionManager.stateFlow.update { currentState ->
                if (currentState == SessionState.NeedToStartNew) {
                    val sessionInfoFlow = sessionManager.sessionInfoFlow()
                    val sessionLimitFlow = sessionManager.sessionLimitFlow
                    sessionInfoFlow.update { currentSessionInfo ->
                        val sessionLimit = sessionLimitFlow.sessionLimit.value.toInt()
                        val now = System.currentTimeMillis()
                        val nowMono = SystemClock.elapsedRealtime()
                        // The new session starts with zero uptime and a stop time equal to its
                        // start time; its id matches the incremented app-times id, so 41 becomes
                        // 42 for both.
                        val newSession = Session(
                            id = currentSessionInfo.appTimes.id + 1,
                            uuid = UUID.randomUUID().toString(),
                            startTime = now,
                            startTimeMonotonic = nowMono,
                            uptime = 0,
                            uptimeMonotonic = 0,
                            stopTime = now,
                            stopTimeMonotonic = nowMono,
                            stopUptimeMonotonic = 0
                        )
                        // The current session moves to the previous ones, keeping at most the limit
                        val updated = SessionInfo(
                            currentSessionInfo.appTimes.copy(id = currentSessionInfo.appTimes.id + 1),
                            newSession,
                            (currentSessionInfo.previousSessions + listOf(currentSessionInfo.activeSession))
                                .takeLast(sessionLimit)
                        )
                        // The save runs on a fresh IO scope without blocking the update, and the
                        // lambda returns the updated value as the new flow value.
                        CoroutineScope(Dispatchers.IO).launch(block = SaveSessionInfoTask(sessionInteractor, updated))
                        updated
                    }
                    // After the rollover, a history that has reached the limit triggers trimming
                    // on the limit flow.
                    if (sessionManager.sessionInfoFlow().value.previousSessions.size >= sessionLimitFlow.sessionLimit.value.toInt()) {
                        sessionLimitFlow.trim()
                    }
                    logInternal("SessionTracker", "New session started: ${sessionManager.sessionInfoFlow().value.activeSession.uuid}")
                }
                // Whatever the prior state was, it becomes ReadyToUse whenever an activity is
                // resumed.
                SessionState.ReadyToUse
            }
        } else {
            // The active session is stopped only while the manager reports it is running, but the
            // wait job is launched regardless and stored so the next call can cancel it.
            if (sessionManager.isRunning.get()) {
                sessionManager.sessionInfoFlow().update { old ->
                    sessionInteractor.stop(old, filterSessions = true)
                }
            }
            jobRef.element = sessionManager.scope.launch {
                sessionManager.awaitStop()
            }
        }
        // The active flag is published before callbacks run, so callbacks see the new foreground
        // state.
        sessionManager.activeFlow.value = hasActivity
        // Lifecycle callbacks are notified on the main thread
        withContext(Dispatchers.Main) {
            sessionManager.lifecycleCallbacks.dispatch(state)
        }
    }
}

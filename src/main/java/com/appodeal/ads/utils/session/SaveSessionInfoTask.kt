/*
 * Writes a whole SessionInfo to the nested cache storage as a coroutine block: app times first,
 * then the previous-sessions list through the interactor, then the active session.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.storage.CacheStorage
import kotlinx.coroutines.CoroutineScope

class SaveSessionInfoTask(
    private val storage: SessionsInteractor,
    private val info: SessionInfo,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val storageInteractor = storage.storage as SessionsInteractor
        val appTimes = info.appTimes
        (storageInteractor.storage as CacheStorage).setAppTimes(appTimes)
        storageInteractor.saveSessions(info.previousSessions)
        (storageInteractor.storage as CacheStorage).setSession(info.activeSession)
    }
}

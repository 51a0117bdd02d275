/*
 * Persists an app-times record and a session as a coroutine block, writing both to the cache
 * storage reached by unwrapping the interactor twice through casts.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.storage.CacheStorage
import kotlinx.coroutines.CoroutineScope

class SaveAppTimesAndSessionTask(
    private val storage: SessionsInteractor,
    private val appTimes: AppTimes,
    private val session: Session,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ((storage.storage as SessionsInteractor).storage as CacheStorage).setAppTimes(appTimes)
        ((storage.storage as SessionsInteractor).storage as CacheStorage).setSession(session)
    }
}

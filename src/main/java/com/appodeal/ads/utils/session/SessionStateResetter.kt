/*
 * As a coroutine block, runs TaskExecutor.execute and, only once it returns, sets the processor's
 * processing state to Idle.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.SessionProcessor
import com.appodeal.ads.TaskExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

public class SessionStateResetter(private val processor: SessionProcessor) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        TaskExecutor.execute()
        processor.processingState.update { ProcessingState.Idle }
    }
}

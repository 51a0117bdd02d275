/*
 * Turns the callback-based consent info request into a suspend call. It hands ConsentManager a
 * ConsentUpdateListener that holds the continuation and this use case, then returns whatever
 * Result that listener resumes with.
 */
package com.appodeal.ads.regulator.usecases

import android.content.Context
import com.appodeal.ads.regulator.data.ConsentData
import com.appodeal.consent.Consent
import com.appodeal.consent.ConsentManager
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RequestConsentInfoUseCase(
    val consentManager: ConsentManager,
) {

    suspend fun requestConsentInfo(
        context: Context,
        appKey: String,
        status: Consent.Status,
        zone: Consent.Zone,
        consent: Consent
    ): Result<ConsentData> {
        // The coroutine stays suspended until one of the listener's callbacks fires.
        return suspendCancellableCoroutine { continuation ->
            ConsentManager.requestConsentInfoUpdate(
                context,
                appKey,
                ConsentUpdateListener(continuation, this),
                consent,
                status,
                zone
            )
        }
    }
}

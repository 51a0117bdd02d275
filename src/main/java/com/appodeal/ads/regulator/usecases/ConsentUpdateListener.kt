/*
 * Bridges the consent manager's callbacks to a suspended coroutine. Each callback resumes the
 * continuation with an outer success that carries an inner Result, so a failure reaches the caller
 * as a value instead of an exception.
 */
package com.appodeal.ads.regulator.usecases

import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.regulator.data.ConsentData
import com.appodeal.consent.Consent
import com.appodeal.consent.ConsentInfoUpdateListener
import com.appodeal.consent.ConsentManagerError
import kotlinx.coroutines.CancellableContinuation

internal class ConsentUpdateListener(
    private val continuation: CancellableContinuation<Result<ConsentData>>,
    private val useCase: RequestConsentInfoUseCase
) : ConsentInfoUpdateListener() {

    override fun onConsentInfoUpdated(consent: Consent) {
        continuation.resumeWith(
            Result.success(
                ConsentData(consent, useCase.consentManager.shouldShow).asSuccess()
            )
        )
    }

    override fun onFailedToUpdateConsentInfo(error: ConsentManagerError) {
        continuation.resumeWith(
            Result.success(Throwable(error.toString()).asFailure())
        )
    }
}

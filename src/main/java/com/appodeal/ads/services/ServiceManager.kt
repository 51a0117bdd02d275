/*
 * Routes purchase validation, revenue tracking and event logging to the registered services. Each
 * call waits on two state flows: initialized must become true, and for tracking and logging,
 * providers must be non-empty. Each call is capped at ten seconds, and a timeout yields null.
 */
package com.appodeal.ads.services

import com.appodeal.ads.StringUtils.capitalize
import com.appodeal.ads.inapp.InAppPurchase
import com.appodeal.ads.inapp.InAppPurchaseValidateCallback
import com.appodeal.ads.modules.common.internal.service.RevenueTracker
import com.appodeal.ads.modules.common.internal.service.Service
import com.appodeal.ads.modules.common.internal.service.ServiceData
import com.appodeal.ads.modules.common.internal.service.ServiceDataProvider
import com.appodeal.ads.revenue.RevenueInfo
import com.appodeal.ads.service.ServiceError
import com.appodeal.ads.utils.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import app.settings.b_2

internal class ServiceManager : AdServices, RevenueReporter {

    val providers = MutableStateFlow<List<Service<*>>>(emptyList())

    val initialized = MutableStateFlow(false)

    /**
     * Reads the current providers snapshot without waiting, so before providers are set it returns
     * an empty list. Services whose data is null are skipped.
     */
    override fun getServiceDataList(): List<ServiceData> {
        return providers.value.filterIsInstance(ServiceDataProvider::class.java)
            .mapNotNull { t -> t.getServiceData() }
    }

    override suspend fun validatePurchase(
        purchase: InAppPurchase,
        callback: InAppPurchaseValidateCallback?,
        dispatcher: b_2,
    ) {
        // first { it } suspends until initialized becomes true, so callers wait until then rather
        // than failing.
        if (!initialized.first { it }) return
        val state = withTimeoutOrNull(timeMillis = 10_000) {
            block(this@ServiceManager, callback, purchase, dispatcher)
        }

        // A null state, whether from the ten-second timeout or from a null result of block,
        // reports IAPValidationTimeout to the callback if one was given.
        if (state == null) {
            callback?.onInAppPurchaseValidateFail(
                purchase,
                listOf(ServiceError.IAPValidationTimeout)
            )
        }
    }

    override suspend fun trackRevenue(revenueInfo: RevenueInfo): Unit? {
        if (!initialized.first { it }) return Unit

        return withTimeoutOrNull(timeMillis = 10_000) {
            // Waiting for a non-empty provider list counts against the ten-second limit. Only
            // services that implement RevenueTracker receive the revenue.
            for (tracker in providers.first { it.isNotEmpty() }.filterIsInstance(RevenueTracker::class.java)) {
                tracker.trackRevenue(revenueInfo)
            }
        }
    }

    override suspend fun logEvent(eventName: String, params: Map<String, Any?>): Unit? {
        if (!initialized.first { it }) return Unit

        return withTimeoutOrNull(timeMillis = 10_000) {
            // Every service gets the event in list order, and a log line follows each one.
            for (service in providers.first { it.isNotEmpty() }) {
                service.logEvent(eventName, params)
                Log.log(
                    "Service",
                    "Info",
                    "${capitalize(service.info.name)} logEvent - $eventName with params: $params"
                )
            }
        }
    }
}

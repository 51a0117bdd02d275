/*
 * Checks a log event's level against the reporter's configured level, turns the event into a flat
 * map of fields, and stores it on the reporter's ioScope. The event goes either into the list
 * eventStore.d or through eventStore.h. After storing, the callback runs only if this call sets
 * the reporting flag, so an event that arrives during a report just stays queued.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.util.Log
import com.appodeal.ads.modules.common.internal.data.ApplicationData
import com.appodeal.ads.modules.common.internal.log.LogEvent
import com.facebook.appevents.g_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import logging.LogLevels

@Suppress("UNCHECKED_CAST")
internal fun EventReporter.addEvent(event: LogEvent, afterAddEvent: () -> Unit) {
    if (g_2.a) {
        Log.d("StackAnalytics", "Event [add] ")
    }
    var targetEventLevel = LogLevels.toEventLevel(columns)
    var eventLevel = LogLevels.toEventLevel(event.logLevel)
    // An event passes when the level parsed from columns has a priority at or above the event's
    // own. With a target priority of 3, an event of 2 passes and an event of 4 is dropped without
    // a log.
    if (targetEventLevel.priority >= eventLevel.priority) {
        val applicationData = dataProvider.applicationData as ApplicationData
        // The timestamp is taken on the calling thread in the device locale, so it marks when
        // addEvent was called rather than when the coroutine stores the event.
        val storeEvent = mapOf(
            "key" to event.key,
            "event" to event.event,
            "message" to (event.message ?: ""),
            "log_level" to event.logLevel,
            "timestamp" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date()),
            "session_uuid" to (applicationData.sessionUuid ?: ""),
            "session_uptime_m" to applicationData.uptimeMono
        )
        if (g_2.a) {
            Log.d("StackAnalytics", "Event [report] ")
        }
        ioScope.launch {
            val payload = EventPayload(storeEvent)
            // When j() is false, the payload goes into the list under a lock on eventStore, so
            // adds running at the same time on ioScope do not interleave.
            if (!eventStore.j()) {
                synchronized(eventStore) {
                    (eventStore.d as ArrayList<EventPayload>).add(payload)
                }
            } else {
                eventStore.i()
                eventStore.h(payload)
            }
            // Only one report runs at a time.
            if (reporting.compareAndSet(false, true)) {
                try {
                    afterAddEvent()
                } catch (e: Throwable) {
                    // Clearing the flag after a failure lets the next added event start a report.
                    // On a normal return the flag is left for the callback to clear.
                    reporting.set(false)
                    Log.d("StackAnalytics", "Exception", e)
                }
            }
        }
    }
}

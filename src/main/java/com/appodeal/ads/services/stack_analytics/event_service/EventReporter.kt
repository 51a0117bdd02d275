/*
 * Batches analytics events and decides when to send them. The init block starts a timer that sets
 * reportDelayElapsed after reportDelay milliseconds. When j() is false, init also opens the
 * database into eventStore.f and tries a report. Each addEvent stores an event and, if it takes
 * the reporting flag, runs reportEvents. reportEvents checks connectivity, store size, the timer
 * and the url in that order, then loads up to defaultReportSize of the newest rows and launches
 * sendRequest.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.appcompat.app.c_2
import app.bridge.ActionModeAdapter
import codec.BlobCodec
import com.appodeal.ads.modules.common.internal.data.DeviceData
import com.appodeal.ads.modules.common.internal.log.LogEvent
import com.facebook.appevents.g_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import oi.l0_2

internal class EventReporter(
    context: Context,
    val dataProvider: ActionModeAdapter,
    private val url: String?,
    private val defaultReportSize: Long,
    reportDelay: Long,
    val columns: String?,
    val eventStore: c_2
) {
    /**
     * Used by addEvent for store writes, by the init block to open the database, and for the send
     * job.
     */
    val ioScope = CoroutineScope(l0_2.b)
    private val timerScope = CoroutineScope(l0_2.a)
    /**
     * Stays false until the delay timer finishes, and reportEvents will not send before then.
     */
    private val reportDelayElapsed = AtomicBoolean(false)
    /**
     * addEvent sets this before calling reportEvents, and reportEvents clears it on each path that
     * stops without sending.
     */
    val reporting = AtomicBoolean(false)
    private var reportJob: Job? = null

    private val reportDelay: Long = reportDelay

    init {
        ioScope.launch {
            // Runs once the store has been switched to the database.
            val afterOpen: () -> Unit = { reportEvents() }
            // Only when j() is false does this block open the database, put it in eventStore.f and
            // try a report. Otherwise it does nothing.
            if (!eventStore.j()) {
                var database: SQLiteDatabase? = null
                val writableDatabase: SQLiteDatabase? =
                    EventDatabaseHelper(context, "stack_analytics.sqlite", null, 1).writableDatabase
                if (writableDatabase != null) {
                    // Write-ahead logging lets reads and writes from ioScope coroutines overlap on
                    // the same database.
                    writableDatabase.enableWriteAheadLogging()
                    if (g_2.a) {
                        Log.d("StackAnalytics", "Event [SQLiteEventStore] create - database: ${writableDatabase.path}")
                    }
                    database = writableDatabase
                }
                eventStore.f = database
                afterOpen()
            }
        }
        // The timer starts at construction, so nothing is sent until reportDelay has passed since
        // the reporter was built.
        startReportDelayTimer()
    }

    @Suppress("UNCHECKED_CAST")
    private fun reportEvents() {
        val deviceData = dataProvider.deviceData as DeviceData
        if (!deviceData.isConnected()) {
            if (g_2.a) {
                Log.d("StackAnalytics", "Event [report] stopping: worker offline.")
            }
        } else {
            val storeSize: Long
            // When j() is true, the size is counted from the events table after calling i().
            // Otherwise it is the size of the list d.
            if (eventStore.j()) {
                eventStore.i()
                storeSize = DatabaseUtils.queryNumEntries(eventStore.f as SQLiteDatabase?, "events")
            } else {
                storeSize = (eventStore.d as ArrayList<*>).size.toLong()
            }
            // The store must hold more than defaultReportSize events. With a size of 50, a store
            // of 50 stops here and a store of 51 goes on.
            if (storeSize in 0..defaultReportSize) {
                if (g_2.a) {
                    Log.d("StackAnalytics", "Event [report] stopping: store size not reached.")
                }
            } else {
                if (!reportDelayElapsed.get()) {
                    if (g_2.a) {
                        Log.d("StackAnalytics", "Event [report] stopping: time hasn't passed.")
                    }
                } else {
                    if (url.isNullOrEmpty()) {
                        if (g_2.a) {
                            Log.d("StackAnalytics", "Event [report] stopping: url is null or empty.")
                        }
                    } else {
                        val payloads: List<RequestEvent>
                        if (!eventStore.j()) {
                            // When j() is false, nothing is read from the list d, so sendRequest
                            // receives an empty batch.
                            payloads = emptyList()
                        } else {
                            eventStore.i()
                            val requestEvents = ArrayList<RequestEvent>()
                            // Rows come newest first by id and are capped at defaultReportSize.
                            // With 51 stored and a size of 50, the oldest row is left for a later
                            // report.
                            val orderBy = "id DESC LIMIT $defaultReportSize"
                            val rows = ArrayList<Map<String, Any?>>()
                            if (eventStore.j()) {
                                try {
                                    val database = eventStore.f as SQLiteDatabase?
                                    val cursor = database?.query(
                                        "events", eventStore.e as Array<String>?, null, null, null, null, orderBy
                                    )
                                    cursor?.use { cursor ->
                                        cursor.moveToFirst()
                                        while (!cursor.isAfterLast) {
                                            val row = HashMap<String, Any?>()
                                            row["id"] = cursor.getLong(0)
                                            row["data"] = BlobCodec.decode(cursor.getBlob(1))
                                            cursor.moveToNext()
                                            rows.add(row)
                                        }
                                    }
                                } catch (e: Throwable) {
                                    // A failure while reading ends the loop, but the rows already
                                    // read are kept and still sent.
                                    Log.d("StackAnalytics", "Exception", e)
                                }
                            }
                            for (row in rows) {
                                val id = row["id"] as Long?
                                if (id == null) {
                                    if (g_2.a) {
                                        Log.d(
                                            "StackAnalytics",
                                            "Event [SQLiteEventStore] getRequestEvents - unable to get ID of an event extracted from the database."
                                        )
                                    }
                                    continue
                                }
                                // Rows whose blob does not decode to a map are skipped without a
                                // log.
                                val data = row["data"] as? Map<String, Any?>
                                if (data != null) {
                                    requestEvents.add(RequestEvent(id, EventPayload(data)))
                                }
                            }
                            payloads = requestEvents
                        }
                        if (g_2.a) {
                            Log.d("StackAnalytics", "Event [report] default report size: $defaultReportSize, report size: ${payloads.size}, storeSize: $storeSize")
                        }
                        // This path returns without clearing reporting, unlike every stop path, so
                        // later adds do not start another report from here.
                        reportJob = ioScope.launch {
                            sendRequest(payloads)
                        }
                        if (g_2.a) {
                            Log.d("StackAnalytics", "Event [request] ")
                        }
                        return
                    }
                }
            }
        }
        // Every stop path reaches this line. When the call came from init and the flag was never
        // set, compareAndSet leaves it false.
        reporting.compareAndSet(true, false)
    }

    fun addEvent(event: LogEvent) {
        return addEvent(event, ::reportEvents)
    }

    fun removeAllEvents() {
        return removeAllEvents(eventStore)
    }

    private fun startReportDelayTimer() {
        if (g_2.a) {
            Log.d("StackAnalytics", "Event [start report delay timer] ")
        }
        // Resetting before the launch means a report cannot pass the time check until this new
        // delay ends.
        reportDelayElapsed.set(false)
        timerScope.launch {
            delay(reportDelay)
            if (g_2.a) {
                Log.d("StackAnalytics", "Event [report delay timer is ready] ")
            }
            reportDelayElapsed.set(true)
        }
    }
}

/*
 * Clears stored events: the rows of the events table when j() is true, and in every case the list
 * eventStore.d.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.appcompat.app.c_2
import com.facebook.appevents.g_2

internal fun EventReporter.removeAllEvents(eventStore: c_2) {
    if (g_2.a) {
        Log.d("StackAnalytics", "Event [SQLiteEventStore] removeAllEvents")
    }
    // delete with a null where clause removes every row. When j() is false, only the list is
    // cleared.
    if (eventStore.j()) {
        (eventStore.f as SQLiteDatabase?)?.delete("events", null, null)
    } else {
        if (g_2.a) {
            Log.d("StackAnalytics", "Event [SQLiteEventStore] removeAllEvents - database is not open.")
        }
    }
    (eventStore.d as ArrayList<*>).size
    (eventStore.d as ArrayList<*>).clear()
}

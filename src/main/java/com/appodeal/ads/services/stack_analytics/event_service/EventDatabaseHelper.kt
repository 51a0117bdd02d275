/*
 * Opens the SQLite file with one events table that holds an integer id and a data blob. onCreate
 * makes the table. Any version change drops the table and creates it again empty, so stored events
 * are lost.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.facebook.appevents.g_2

internal class EventDatabaseHelper(
    context: Context,
    name: String,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version) {
    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (g_2.a) {
            Log.d("StackAnalytics", "Event [Store] Upgrade not implemented, recreate database.")
        }
        database.execSQL("DROP TABLE IF EXISTS 'events'")
        database.execSQL("CREATE TABLE IF NOT EXISTS 'events' (id INTEGER PRIMARY KEY, data BLOB)")
    }

    override fun onCreate(database: SQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS 'events' (id INTEGER PRIMARY KEY, data BLOB)")
    }
}

/*
 * Keeps one JSON object in CacheStorage under the fixed key init_response. Save writes it with
 * Int.MAX_VALUE as its timeout, and load never checks its age.
 */
package com.appodeal.ads.networking.cache

import com.appodeal.ads.JsonCache
import com.appodeal.ads.storage.CacheStorage
import com.appodeal.ads.utils.Log
import org.json.JSONObject

internal class InitResponseCache(
    private val storage: CacheStorage,
) : JsonCache {

    override fun load(): JSONObject? {
        return try {
            val entry = storage.getJson("init_response")
            entry.first.also {
                // An entry with no JSON is removed so the empty slot is cleared. Any exception is
                // logged and load returns null.
                if (it == null) storage.removeJson("init_response")
            }
        } catch (throwable: Throwable) {
            Log.log(throwable)
            null
        }
    }

    override fun save(value: JSONObject) {
        storage.saveJson(Int.MAX_VALUE, System.currentTimeMillis(), "init_response", value.toString())
    }
}

/*
 * Caches one JSON object per key in KeyValueStorage. Save writes the string with a timeout and a
 * timestamp. Load reads the entry back as value, timestamp and timeout, removes it when it is
 * empty or, for nonzero types, expired, and turns any exception into a logged null.
 */
package com.appodeal.ads.networking.cache

import com.appodeal.ads.JsonCache
import com.appodeal.ads.storage.KeyValueStorage
import com.appodeal.ads.utils.Log
import org.json.JSONObject

// Type 0 keeps the stored value without expiry; any other type drops it once its stored timeout has passed.
internal class KeyValueJsonCache(
    private val key: String,
    private val storage: KeyValueStorage,
    private val type: Int
) : JsonCache {

    override fun load(): JSONObject? {
        if (type == 0) {
            return try {
                val entry = storage.getJson(key)
                entry.first.also {
                    if (it == null) storage.removeJson(key)
                }
            } catch (throwable: Throwable) {
                Log.log(throwable)
                null
            }
        } else {
            return try {
                val entry = storage.getJson(key)
                when {
                    // Age is measured in milliseconds against the stored timeout. For example, an
                    // entry saved at 0 with the default 86,400,000 and loaded at 90,000,000 is
                    // past its timeout, so the key is removed and null is returned.
                    entry.first == null || System.currentTimeMillis() - entry.second > entry.third -> {
                        storage.removeJson(key)
                        null
                    }
                    else -> entry.first
                }
            } catch (throwable: Throwable) {
                Log.log(throwable)
                null
            }
        }
    }

    override fun save(value: JSONObject) {
        if (type == 0) {
            storage.saveJson(Int.MAX_VALUE, System.currentTimeMillis(), key, value.toString())
        } else {
            // The timeout comes from the object's own "wst" field and defaults to one day in
            // milliseconds.
            storage.saveJson(
                value.optInt("wst", 1000 * 60 * 60 * 24),
                System.currentTimeMillis(),
                key,
                value.toString()
            )
        }
    }
}

// Stand-in for Tencent's MMKV (no registry serves it as a jar): one key-value store per id, kept in a
// properties file under the folder that initialize() sets, and written through on every change.
package com.tencent.mmkv

import android.content.Context
import java.io.File
import java.util.Properties

/**
 * The whole properties file is rewritten on every encode, unlike MMKV, which memory-maps a binary
 * file per id; it is read when mmkvWithID first opens that id after initialize.
 */
class MMKV private constructor(private val file: File) {
    private val values = Properties().apply { if (file.exists()) file.inputStream().use { load(it) } }

    fun decodeString(key: String, defaultValue: String? = null): String? = values.getProperty(key, defaultValue)

    fun decodeBool(key: String, defaultValue: Boolean): Boolean =
        values.getProperty(key)?.toBoolean() ?: defaultValue

    fun encode(key: String, value: String): Boolean = put(key, value)

    fun encode(key: String, value: Boolean): Boolean = put(key, value.toString())

    private fun put(key: String, value: String): Boolean {
        values.setProperty(key, value)
        file.outputStream().use { values.store(it, null) }
        return true
    }

    companion object {
        private var root: File? = null
        private val stores = HashMap<String, MMKV>()

        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv").apply { mkdirs() }
            synchronized(stores) {
                root = dir
                stores.clear()
            }
            return dir.path
        }

        @JvmStatic
        fun mmkvWithID(id: String): MMKV = synchronized(stores) {
            val dir = checkNotNull(root) { "MMKV.initialize(context) has not been called" }
            stores.getOrPut(id) { MMKV(File(dir, id)) }
        }
    }
}

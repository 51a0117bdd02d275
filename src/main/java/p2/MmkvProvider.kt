/*
 * Supplies an MMKV instance on each invoke: selector 1 opens "MAIN" and every other selector opens
 * "STORAGE", so storageStore, backupStore and defaultStore all open the same store.
 */
package p2

import com.tencent.mmkv.MMKV

class MmkvProvider(private val selector: Int) : () -> Any? {
    override fun invoke() =
        when (selector) {
            1 -> MMKV.mmkvWithID("MAIN")
            else -> MMKV.mmkvWithID("STORAGE")
        }

    companion object {
        @JvmField
        val storageStore = MmkvProvider(0)

        @JvmField
        val mainStore = MmkvProvider(1)

        @JvmField
        val backupStore = MmkvProvider(2)

        @JvmField
        val defaultStore = MmkvProvider(3)
    }
}

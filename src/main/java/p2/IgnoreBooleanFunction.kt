/*
 * A Boolean callback that ignores its argument; NO_OP holds one shared instance.
 */
package p2

class IgnoreBooleanFunction : (Boolean) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") unused: Boolean) {
        // do nothing
    }

    companion object {
        @JvmField
        val NO_OP: (Boolean) -> Unit = IgnoreBooleanFunction()
    }
}

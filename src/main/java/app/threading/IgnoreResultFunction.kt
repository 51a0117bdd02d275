/*
 * A function object that accepts any value, null included, and discards it.
 */
package app.threading

internal class IgnoreResultFunction
internal constructor() : (Any?) -> Unit {
    override fun invoke(value: Any?) {

    }
}

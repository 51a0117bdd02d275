/*
 * A function object that takes a non-null String and ignores it.
 */
package app.threading

internal class StringIgnoreFunction
internal constructor() : (String) -> Unit {
    override fun invoke(value: String) {

    }
}

/*
 * Wraps a ServerSelectionFunction as a LiveData Observer that passes each changed value to it.
 * Equality and hash code follow the wrapped function, so any Observer that is also a
 * FunctionAdapter with an equal delegate counts as equal.
 */
package p2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(function: ServerSelectionFunction) : Observer<Any?>,
    FunctionAdapter {
    val function: (Any?) -> Unit = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }
}

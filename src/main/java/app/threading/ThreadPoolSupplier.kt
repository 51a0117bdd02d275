/*
 * Supplier that returns a new instance from the no-argument constructor on each call.
 */
package app.threading

import com.ironsource.environment.thread.d_2

internal class ThreadPoolSupplier internal constructor() : () -> d_2 {
    override fun invoke(): d_2 {
        return d_2()
    }

}

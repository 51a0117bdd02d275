/*
 * Checks that NamedThreadFactory names its threads with a fixed prefix and a counter that starts
 * at 1 and rises by one per thread.
 */
package app.threading

import org.junit.Assert.assertEquals
import org.junit.Test

class NamedThreadFactoryTest {
    @Test
    fun threadsAreNumberedFromOne() {
        val factory = NamedThreadFactory()
        assertEquals("IronSourceThread-1", factory.newThread {}.name)
        assertEquals("IronSourceThread-2", factory.newThread {}.name)
    }
}

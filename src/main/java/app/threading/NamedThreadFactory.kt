/*
 * Creates plain threads named IronSourceThread-1, IronSourceThread-2 and onward, counted
 * separately per factory; Locale.ENGLISH keeps the number in ASCII digits.
 */
package app.threading

import java.util.Locale
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory : ThreadFactory {
    private val threadCounter = AtomicInteger()
    override fun newThread(runnable: Runnable): Thread {
        val name = String.format(Locale.ENGLISH, "%s-%d", "IronSourceThread", threadCounter.incrementAndGet())
        return Thread(runnable, name)
    }
}

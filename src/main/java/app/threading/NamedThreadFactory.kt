package app.threading

import java.util.Locale
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory : ThreadFactory {
    private val threadCounter = AtomicInteger()
    override fun newThread(runnable: Runnable): Thread {
        val threadName = "IronSourceThread"
        val pattern = "%s-%d"
        val locale = Locale.ENGLISH
        val incrementAndGet = threadCounter.incrementAndGet()
        // The English locale keeps digits ASCII; the first thread is IronSourceThread-1 because
        // the counter increments before formatting.
        val name = String.format(locale, pattern, threadName, incrementAndGet)
        return Thread(runnable, name)
    }
}

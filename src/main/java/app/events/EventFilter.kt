/*
 * Keeps a global switch and a set of blocked names, used to drop matching events from a batch in
 * place.
 */
package app.events

import com.facebook.appevents.e_2

object EventFilter {
    @JvmField
    var enabled = false

    @JvmField
    val events = ArrayList<Any?>()

    @JvmField
    val blockedEvents = HashSet<String>()

    @JvmStatic
    fun filterEvents(events: ArrayList<e_2>) {
        if (!enabled) return
        // Removing through the iterator avoids ConcurrentModificationException.
        val iterator = events.iterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            if (blockedEvents.contains(event.f)) {
                iterator.remove()
            }
        }
    }
}

// Stand-in for AndroidX LiveData (obfuscated d0_2 in the bundled AndroidX; served as an AAR only): e holds the
// value, k marks that none was set, and every value set is handed to the observers on the calling thread.
package androidx.lifecycle

open class d0_2<T> {
    @JvmField
    var e: Any? = k

    private val observers = LinkedHashSet<Observer<in T>>()

    fun observeForever(observer: Observer<in T>) {
        if (observers.add(observer) && e !== k) {
            @Suppress("UNCHECKED_CAST")
            observer.onChanged(e as T)
        }
    }

    fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)
    }

    fun setValue(value: T) {
        e = value
        for (observer in observers.toList()) observer.onChanged(value)
    }

    companion object {
        @JvmField
        val k = Any()
    }
}

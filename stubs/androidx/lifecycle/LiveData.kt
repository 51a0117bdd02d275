// Stand-in for AndroidX LiveData (served as an AAR only): value is null until one is set, and every value set is
// handed to the observers on the calling thread.
package androidx.lifecycle

open class LiveData<T> {
    private var set = false

    private var data: T? = null

    val value: T?
        get() = data

    private val observers = LinkedHashSet<Observer<in T>>()

    fun observeForever(observer: Observer<in T>) {
        if (observers.add(observer) && set) {
            @Suppress("UNCHECKED_CAST")
            observer.onChanged(value as T)
        }
    }

    fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)
    }

    /**
     * Any thread may set a value here, whereas AndroidX's setValue throws unless it is called on
     * the main thread.
     */
    protected open fun setValue(value: T) {
        set = true
        data = value
        for (observer in observers.toList()) observer.onChanged(value)
    }
}

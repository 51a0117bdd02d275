// Stand-in for AndroidX lifecycle's Observer (served as an AAR only).
package androidx.lifecycle

fun interface Observer<T> {
    fun onChanged(value: T)
}

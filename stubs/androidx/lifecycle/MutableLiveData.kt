// Stand-in for AndroidX MutableLiveData (served as an AAR only): a LiveData whose value anyone may set.
package androidx.lifecycle

class MutableLiveData<T> : LiveData<T>() {
    public override fun setValue(value: T) = super.setValue(value)
}

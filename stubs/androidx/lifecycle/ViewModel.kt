// Stand-ins for AndroidX lifecycle's ViewModel, ViewModelStore and ViewModelProvider (served as AARs only): the
// provider gives the view model kept in the store under its class name, made by the factory the first time.
package androidx.lifecycle

open class ViewModel

class ViewModelStore {
    internal val viewModels = HashMap<String, ViewModel>()
}

class ViewModelProvider(private val store: ViewModelStore, private val factory: Factory) {
    interface Factory {
        fun <T : ViewModel> create(modelClass: Class<T>): T
    }

    open class NewInstanceFactory : Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
    }

    /**
     * The key here is the class name, whereas AndroidX prefixes a default key to the canonical
     * name.
     */
    operator fun <T : ViewModel> get(modelClass: Class<T>): T =
        modelClass.cast(store.viewModels.getOrPut(modelClass.name) { factory.create(modelClass) })!!
}

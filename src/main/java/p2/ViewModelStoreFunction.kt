/*
 * Supplies on demand the activity's default ViewModel factory for type 0, or its ViewModelStore
 * for any other type.
 */
package p2

class ViewModelStoreFunction(val activity: androidx.activity.ComponentActivity,val type:Int): Function0<Any> {
    override fun invoke(): Any {
        return when(type){
            0 ->{
                activity.defaultViewModelProviderFactory
            }
            else -> {
                activity.viewModelStore
            }
        }
    }
}

// Stand-in for androidx.activity.ComponentActivity (AndroidX is served as AARs only): a platform Activity with a
// view model store, the default view model factory, and launchers whose results come back through
// onActivityResult.
package androidx.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

open class ComponentActivity : Activity() {
    val viewModelStore = ViewModelStore()

    /**
     * This factory only calls a no-argument constructor, whereas AndroidX's ComponentActivity
     * defaults to a SavedStateViewModelFactory.
     */
    val defaultViewModelProviderFactory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()

    private val resultCallbacks = ArrayList<(Int) -> Unit>()

    fun registerForActivityResult(callback: (resultCode: Int) -> Unit): ActivityResultLauncher<Intent> {
        val requestCode = resultCallbacks.size
        resultCallbacks += callback
        return object : ActivityResultLauncher<Intent>() {
            override fun a(input: Intent) = startActivityForResult(input, requestCode)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resultCallbacks.getOrNull(requestCode)?.invoke(resultCode)
    }
}

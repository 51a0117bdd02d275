/*
 * Builds the settings store once per delegate, on the first read of the delegated property, using
 * double-checked locking. It passes the factory, migrations made from the application context, the
 * scope and a kind-0 TaskDispatcher that holds this delegate.
 */
package app.settings

import android.content.Context

import cg.d_2

import reflect.model.u_2

import kotlinx.coroutines.CoroutineScope

class SessionSettingsDelegate(
    val dataStoreFactory: v0.a_2,
    val migrationsProducer: Function1<Context, List<*>>,
    val scope: CoroutineScope
) : d_2<Context, x0.d_2> {

    @Volatile
    var instance: x0.d_2? = null

    val settingsName: String = "firebase_session_settings"

    val lock = Any()

    override fun getValue(thisRef: Context, property: u_2<*>): x0.d_2 {
        return instance ?: synchronized(lock) {
            // The second check inside the lock stops a thread that waited on it from building a
            // second store.
            instance ?: thisRef.applicationContext.let { applicationContext ->
                cf.a_2.g0(
                    dataStoreFactory,
                    migrationsProducer.invoke(applicationContext),
                    scope,
                    TaskDispatcher(0, applicationContext, this)
                )
            }.also { instance = it }
        }
    }
}

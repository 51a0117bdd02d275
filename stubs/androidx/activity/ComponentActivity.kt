// Stand-in for androidx.activity.ComponentActivity (AndroidX is served as AARs only): a platform Activity.
package androidx.activity

import android.app.Activity

open class ComponentActivity : Activity()

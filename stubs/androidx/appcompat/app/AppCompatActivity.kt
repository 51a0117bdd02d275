// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX is served as AARs only).
package androidx.appcompat.app

import androidx.activity.ComponentActivity

open class AppCompatActivity : ComponentActivity()

// Stand-in for AppCompat's AppCompatDialog (served as an AAR only): a platform Dialog.
package androidx.appcompat.app

import android.app.Dialog
import android.content.Context

open class AppCompatDialog(context: Context) : Dialog(context)

// Stand-in for AppCompat's AppCompatDialog (obfuscated l_2): a platform Dialog.
package androidx.appcompat.app

import android.app.Dialog
import android.content.Context

open class l_2(context: Context) : Dialog(context)

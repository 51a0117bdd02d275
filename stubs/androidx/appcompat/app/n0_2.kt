// Stand-in for AppCompat's AlertDialog (obfuscated n0_2): a platform Dialog.
package androidx.appcompat.app

import android.app.Dialog
import android.content.Context

class n0_2(context: Context) : Dialog(context)

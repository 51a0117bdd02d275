// Stand-in for AppCompat's AlertDialog (obfuscated n0_2): an AppCompatDialog.
package androidx.appcompat.app

import android.content.Context

class n0_2(context: Context) : l_2(context)

// Stand-in for AppCompat's AlertDialog (served as an AAR only): an AppCompatDialog.
package androidx.appcompat.app

import android.content.Context

class AlertDialog(context: Context) : AppCompatDialog(context)

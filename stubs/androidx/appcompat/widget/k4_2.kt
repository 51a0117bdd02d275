// Stand-in for an obfuscated AppCompat view holder (k4_2): g holds the rating dialog's rating bar.
package androidx.appcompat.widget

import android.view.View

class k4_2(@JvmField val g: View)

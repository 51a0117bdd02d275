// Stand-in for AppCompat's AppCompatRatingBar (served as an AAR only): a platform RatingBar.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

class AppCompatRatingBar(context: Context, attrs: AttributeSet?) : RatingBar(context, attrs)

// Stand-in for Material Components' LinearProgressIndicator (served as an AAR only): a horizontal platform ProgressBar.
package com.google.android.material.progressindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class LinearProgressIndicator(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {
    fun setProgressCompat(progress: Int, animated: Boolean) = setProgress(progress, animated)
}

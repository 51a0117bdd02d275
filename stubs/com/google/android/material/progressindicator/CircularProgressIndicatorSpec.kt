// Stand-in for Material Components' CircularProgressIndicatorSpec (served as an AAR only): the spinner's size,
// stroke and colour.
package com.google.android.material.progressindicator

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

/**
 * Size, stroke and colour are fixed, and attrs and theme are ignored.
 */
class CircularProgressIndicatorSpec(context: Context, @Suppress("UNUSED_PARAMETER") attrs: AttributeSet?) {
    val size = (24 * context.resources.displayMetrics.density).toInt()
    val thickness = 3 * context.resources.displayMetrics.density
    val color = Color.rgb(0x1E, 0x88, 0xE5)
}

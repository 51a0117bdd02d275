// Stand-in for Material Components' IndeterminateDrawable (served as an AAR only): a plain ring of the spec's
// colour, with no animation.
package com.google.android.material.progressindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * draw() strokes a whole still circle and never schedules a redraw, whereas the library's drawable
 * sweeps an arc and animates itself.
 */
class IndeterminateDrawable private constructor(private val spec: CircularProgressIndicatorSpec) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = spec.thickness
        color = spec.color
    }

    override fun draw(canvas: Canvas) {
        val radius = minOf(bounds.width(), bounds.height()) / 2f - spec.thickness
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint)
    }

    override fun getIntrinsicWidth() = spec.size

    override fun getIntrinsicHeight() = spec.size

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    companion object {
        fun createCircularDrawable(context: Context, spec: CircularProgressIndicatorSpec) = IndeterminateDrawable(spec)
    }
}

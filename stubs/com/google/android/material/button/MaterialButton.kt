// Stand-in for Material Components' MaterialButton (served as an AAR only): a platform Button whose icon is drawn
// before its text; f(gravity) keeps the icon gravity.
package com.google.android.material.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.Button

class MaterialButton(context: Context, attrs: AttributeSet?) : Button(context, attrs) {
    var icon: Drawable? = null
        private set
    var iconGravity = 1
        private set

    fun setIcon(drawable: Drawable?) {
        icon = drawable
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }

    fun f(gravity: Int) {
        iconGravity = gravity
    }
}

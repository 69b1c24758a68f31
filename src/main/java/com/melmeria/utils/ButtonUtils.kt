/*
 * Applies a color resource as a button's background tint.
 */
package com.melmeria.utils

import android.content.Context
import android.content.res.ColorStateList
import android.widget.Button
import androidx.core.content.ContextCompat

class ButtonUtils {
    fun setBackgroundTint(context: Context, button: Button, colorResId: Int) {
        val color = ContextCompat.getColor(context, colorResId)
        // valueOf uses one color for every state, so pressed or disabled buttons get the same
        // tint.
        val tint = ColorStateList.valueOf(color)
        button.backgroundTintList = tint
    }
}

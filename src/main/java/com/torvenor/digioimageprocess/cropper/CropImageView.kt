package com.torvenor.digioimageprocess.cropper

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * Shows the image being cropped.
 */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    /** When the crop window's guidelines show. */
    enum class Guidelines { OFF, ON_TOUCH, ON }
}

/*
 * Decodes the whole file into memory first, then shrinks it and re-encodes it; images are only
 * ever scaled down.
 */
package com.torvenor.digioimageprocess.compressor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Image compression: the picture scaled down to fit [maxSide] pixels on its longer side, saved as JPEG.
 */
object CompressorUtils {

    fun compress(source: File, destination: File, maxSide: Int = 1280, quality: Int = 80): File {
        // decodeFile returns null for anything it cannot decode, and that null becomes an
        // IllegalArgumentException here.
        val bitmap = BitmapFactory.decodeFile(source.absolutePath)
            ?: throw IllegalArgumentException("Not an image: $source")
        // A 4000x3000 photo gets scale 1280/4000 = 0.32 and becomes 1280x960; a 1000x800 one keeps
        // scale 1 and is re-encoded at its own size.
        val scale = minOf(1f, maxSide.toFloat() / maxOf(bitmap.width, bitmap.height))
        val scaled = if (scale < 1f) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        } else bitmap
        destination.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return destination
    }
}

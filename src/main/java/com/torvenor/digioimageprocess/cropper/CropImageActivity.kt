/*
 * Decodes the source image in onCreate and shows it above an OK button; pressing it crops and
 * saves the image. A missing or undecodable source ends the screen at once as cancelled.
 */
package com.torvenor.digioimageprocess.cropper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import java.io.File

/**
 * The crop screen: shows the image and crops it to the largest centred window of the asked ratio (when the
 * ratio is fixed; the whole image otherwise), saved as a JPEG whose Uri is the result.
 */
class CropImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getParcelableExtra<Uri>(CropImage.EXTRA_SOURCE)
        // Null when no source was passed, the resolver gives no stream, or decoding fails.
        val bitmap = source?.let { uri -> contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
        if (bitmap == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val image = CropImageView(this).apply { setImageBitmap(bitmap) }
        val crop = Button(this).apply {
            text = getString(android.R.string.ok)
            setOnClickListener { done(bitmap) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 lets the image fill whatever space the button leaves.
            addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(crop)
        })
    }

    private fun done(bitmap: Bitmap) {
        val cropped = if (intent.getBooleanExtra(CropImage.EXTRA_FIX_RATIO, false)) {
            val ratio = intent.getFloatExtra(CropImage.EXTRA_RATIO_X, 1f) / intent.getFloatExtra(CropImage.EXTRA_RATIO_Y, 1f)
            // Width is capped by both the image width and the height times the ratio, then height
            // follows from that width. With ratio 1 on a 4000x3000 bitmap: width is min(4000,
            // 3000) = 3000, height 3000, x offset (4000 - 3000) / 2 = 500, y offset 0.
            val width = minOf(bitmap.width, (bitmap.height * ratio).toInt())
            val height = minOf(bitmap.height, (width / ratio).toInt())
            Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        } else bitmap
        // A millisecond stamp gives each save its own name in the cache directory; the JPEG is
        // written at quality 95.
        val file = File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { cropped.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        // Reuses the launching Intent, so the result also carries the original extras.
        setResult(RESULT_OK, intent.putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file)))
        finish()
    }
}

/*
 * Builds the Intent that starts CropImageActivity, passing the source Uri and crop settings under
 * the EXTRA_ keys, and wraps the Uri from the returned Intent. The keys are internal and shared
 * with CropImageActivity; the builder defaults to a 1:1 ratio, no fixed ratio and guidelines
 * ON_TOUCH.
 */
package com.torvenor.digioimageprocess.cropper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/**
 * Opens the crop screen for an image and reads its result.
 */
object CropImage {
    internal const val EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE"
    internal const val EXTRA_RATIO_X = "CROP_IMAGE_EXTRA_RATIO_X"
    internal const val EXTRA_RATIO_Y = "CROP_IMAGE_EXTRA_RATIO_Y"
    internal const val EXTRA_FIX_RATIO = "CROP_IMAGE_EXTRA_FIX_RATIO"
    internal const val EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES"
    internal const val EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT"

    fun activity(uri: Uri?) = ActivityBuilder(uri)

    /**
     * A null Intent or a missing extra gives an ActivityResult whose uri is null, so callers test
     * uri.
     */
    fun getActivityResult(data: Intent?) = ActivityResult(data?.getParcelableExtra(EXTRA_RESULT))

    class ActivityResult(val uri: Uri?)

    class ActivityBuilder(private val source: Uri?) {
        private var ratioX = 1f
        private var ratioY = 1f
        private var fixRatio = false
        private var guidelines = CropImageView.Guidelines.ON_TOUCH

        // Each setter returns the builder through apply, so calls chain up to start.
        fun setAspectRatio(x: Float, y: Float) = apply { ratioX = x; ratioY = y }

        fun setFixAspectRatio(fix: Boolean) = apply { fixRatio = fix }

        fun setGuidelines(guidelines: CropImageView.Guidelines) = apply { this.guidelines = guidelines }

        // The Intent's context comes from fragment.requireContext(), which throws if the fragment
        // is not attached; guidelines travel as the enum's name string.
        fun start(launcher: ActivityResultLauncher<Intent>, activity: Activity, fragment: Fragment) {
            launcher.launch(
                Intent(fragment.requireContext(), CropImageActivity::class.java)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_RATIO_X, ratioX)
                    .putExtra(EXTRA_RATIO_Y, ratioY)
                    .putExtra(EXTRA_FIX_RATIO, fixRatio)
                    .putExtra(EXTRA_GUIDELINES, guidelines.name)
            )
        }
    }
}

/*
 * Binds the front camera's preview and still capture to the fragment's view lifecycle once the
 * camera provider is ready. A tap on the capture button saves a JPEG to the cache directory, and
 * the saved image's Uri is passed to the function imageCapturedListener returns for this fragment.
 * onImageCaptured forwards a Uri to the parent fragment only when that parent implements
 * ImageCapturedHandler.
 */
package com.torvenor.kyc_ml.mlkit

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torvenor.kyc_ml.R
import java.io.File

/**
 * The camera of the ML workflow: the front camera's preview and a capture button; the captured image goes to
 * [onImageCaptured].
 */
open class TorvenorMLCameraFragment : Fragment(R.layout.torvenor_ml_camera) {

    /**
     * Stays null until the provider listener has run; a tap before then does nothing, because
     * capture uses a safe call.
     */
    private var imageCapture: ImageCapture? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor after getInstance resolves, so binding happens on
        // the UI thread and get() returns without blocking.
        providerFuture.addListener({
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(view.findViewById<PreviewView>(R.id.ml_preview).surfaceProvider)
            imageCapture = ImageCapture.Builder().build()
            // Unbinding first drops use cases bound earlier, so binding again with the same
            // provider does not conflict with them.
            providerFuture.get().unbindAll()
            providerFuture.get().bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_FRONT_CAMERA, preview, imageCapture)
            initialiseOnClickLogger("camera bound")
        }, ContextCompat.getMainExecutor(requireContext()))
        view.findViewById<View>(R.id.ml_capture).setOnClickListener { capture() }
    }

    private fun capture() {
        // The name carries the current time in milliseconds, so each capture gets a new file in
        // the cache directory.
        val file = File(requireContext().cacheDir, "ml_capture_${System.currentTimeMillis()}.jpg")
        imageCapture?.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    captureLogger("image saved")
                    // savedUri may be null for a file output, so the Uri of the target file is
                    // used in its place.
                    imageCapturedListener(this@TorvenorMLCameraFragment)(output.savedUri ?: Uri.fromFile(file))
                }

                override fun onError(exception: ImageCaptureException) {
                    captureLogger("capture failed: ${exception.message}")
                }
            })
    }

    /** The captured image: the workflow that shows this camera takes it. */
    open fun onImageCaptured(uri: Uri) {
        (parentFragment as? ImageCapturedHandler)?.onImageCaptured(uri)
    }

    /** What hosts this camera and takes its image. */
    interface ImageCapturedHandler {
        fun onImageCaptured(uri: Uri)
    }
}

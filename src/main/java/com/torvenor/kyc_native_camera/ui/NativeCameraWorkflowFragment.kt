/*
 * Runs a single media capture step of a KYC flow and returns the result to the host activity. On
 * first creation it reads the accept types and capture flag from the activity-scoped ViewModel,
 * then either asks for permissions and launches the system camera or video recorder, or opens a
 * file picker. Results come back through ActivityResult launchers registered as properties. Images
 * pass through an on-screen preview, optional cropping and compression, then finish the activity
 * with the file URI; videos are handed to TorvenorVideoPreviewFragment. Failures of capture,
 * permission, file picking and back press go through close, which finishes the activity with a
 * result code and a bundle describing the last camera state.
 */
package com.torvenor.kyc_native_camera.ui

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.torvenor.torvenor_permissions.PermissionsActivity
import com.torvenor.digioimageprocess.compressor.TorvenorCompressor
import com.torvenor.digioimageprocess.cropper.CropImage
import com.torvenor.digioimageprocess.cropper.CropImageView
import com.torvenor.kyc_native_camera.R
import com.torvenor.kyc_native_camera.viewmodel.NativeCameraWorkflowViewModel

import `in`.torvenor.sdk.gateway.enums.TorvenorErrorCode
import `in`.torvenor.sdk.gateway.enums.ModuleType

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class NativeCameraWorkflowFragment : Fragment() {

    private lateinit var nativeCameraWorkflowViewModel: NativeCameraWorkflowViewModel
    private var cancelMessage: Int? = null
    /**
     * Chooses the path a captured image takes after "use": true sends it straight to compression,
     * false sends it to the cropper first; it is also passed to the camera intent as a facing
     * hint.
     */
    private var isFrontCamera = true
    /**
     * File the camera app writes into through a FileProvider URI; it is saved in the instance
     * state, because the activity can be recreated while the camera app is open.
     */
    private var mediaPath: File? = null
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Once true, this stays true for the fragment's life, because startCameraEvent only ORs new
     * values into it.
     */
    private var isImage = false
    private var isSelfie = false
    private var rootView: View? = null
    private var imageTaken: ImageView? = null
    private var retakeButton: Button? = null
    private var useImageButton: Button? = null
    private var isCropping = false
    private var ratioX = 1f
    private var ratioY = 1f
    private var fixRatio = false
    private var storageSelectionDialog: AlertDialog? = null
    private var outputDirectory: File? = null
    /**
     * Set only by handleMediaCaptureResult, so the "use" button does nothing until a camera photo
     * has been decoded.
     */
    private var imageBitmap: Bitmap? = null

    //Launcher to crop the selected image
    private var cropActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            val result = CropImage.getActivityResult(activityResult.data)
            // The cropped URI replaces the original only on RESULT_OK; otherwise nothing happens
            // and the activity stays open.
            if (activityResult.resultCode == RESULT_OK) {
                nativeCameraWorkflowViewModel.mediaFileUri = result.uri
                compressImage()
            }
        }

    //Launcher to launch file chooser
    private val fileChooserActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult?.data?.data == null) {
                // A picker result with no data URI ends the flow with 1002 as both the result code
                // and the error code.
                close(
                    1002,
                    "Failed to get file from storage",
                    1002,
                    "",
                    ""
                )
            } else {
                // parseResult yields null when the result code is not RESULT_OK, so the apply
                // block below is skipped in that case.
                val results: Array<Uri>? = WebChromeClient.FileChooserParams.parseResult(
                    activityResult.resultCode, activityResult.data
                )
                // A picked image is cropped; a picked video is previewed as a recorded one is.
                results?.get(0)?.apply {
                    nativeCameraWorkflowViewModel.mediaFileUri = this
                    if (isImage) cropImage() else requireActivity().supportFragmentManager.beginTransaction()
                        .replace(R.id.nav_host_fragment_container, TorvenorVideoPreviewFragment())
                        .commit()
                }
            }
        }

    //Launcher to capture an image with the camera
    private val takePicture: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                // The camera app wrote into mediaPath and sends no URI back, so the preview is
                // loaded from that file.
                handleMediaCaptureResult()
            } else {
                Toast.makeText(requireContext(), "Media capture failed", Toast.LENGTH_SHORT).show()
                close(
                    1002,
                    "Media capture failed",
                    1002, ""
                )
            }
        }

    //Launcher to capture a video with the camera
    private val takeVideo: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                // Video capture needs the recorder's returned URI, because no output file was
                // supplied in the intent.
                if (activityResult.data?.data != null) {
                    nativeCameraWorkflowViewModel.mediaFileUri = activityResult.data?.data
                    nativeCameraWorkflowViewModel.mediaFileUri?.apply {
                        requireActivity().supportFragmentManager.beginTransaction()
                            .replace(R.id.nav_host_fragment_container, TorvenorVideoPreviewFragment())
                            .commit()
                    }
                } else {
                    Toast.makeText(requireContext(), "Failed to capture video", Toast.LENGTH_SHORT)
                        .show()
                    close(
                        1002,
                        "Media capture failed",
                        1002, ""
                    )
                }
            } else {
                Toast.makeText(requireContext(), "Media capture failed", Toast.LENGTH_SHORT).show()
                close(
                    1002,
                    "Media capture failed",
                    1002, ""
                )
            }
        }

    //Launcher to request the camera permissions
    private val cameraPermissionsActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK)
                // PermissionsActivity returned OK, so the flow continues to the camera or the
                // video recorder, depending on isImage.
                openCameraFragments()
            else {
                // The denied permissions come back as a string extra and are forwarded in the
                // result bundle.
                close(
                    TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.errorCode,
                    TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.message,
                    TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.errorCode, "",
                    result.data?.getStringExtra("permissions")
                )
            }
        }

    /**
     * Images need only CAMERA; video also needs RECORD_AUDIO, so a denied microphone blocks video
     * capture alone.
     */
    private fun checkRequiredPermission(image: Boolean) {
        val requiredPermissions = arrayListOf(Manifest.permission.CAMERA)
        if (!image)
            requiredPermissions.add(Manifest.permission.RECORD_AUDIO)
        val cameraPermissionsIntent = Intent(requireActivity(), PermissionsActivity::class.java)
        cameraPermissionsIntent.putExtra("permissions", requiredPermissions.toTypedArray())
        cameraPermissionsActivityLauncher.launch(cameraPermissionsIntent)
    }

    /**
     * responseCode becomes the activity result code itself, so callers see values such as 1002,
     * 1010 or -1000 instead of RESULT_OK or RESULT_CANCELED.
     */
    private fun close(
        responseCode: Int,
        message: String,
        errorCode: Int,
        failingUrl: String,
        permissions: String? = null
    ) {
        val activityResultIntent = Intent()
        activityResultIntent.putExtra("module", ModuleType.KYC_NATIVE.toString())
        activityResultIntent.putExtra(
            "bundle", bundleOf(
                "document_id" to "",
                "message" to message,
                "last_state" to nativeCameraWorkflowViewModel.cameraStateObject,
                "screen_name" to nativeCameraWorkflowViewModel.cameraStateObject?.screen,
                "step" to nativeCameraWorkflowViewModel.cameraStateObject?.step,
                "response_code" to responseCode,
                "permissions" to permissions,
                "error_code" to errorCode,
                "failing_url" to failingUrl
            )
        )
        // The result must be set before finish(), or the caller never receives it.
        requireActivity().setResult(responseCode, activityResultIntent)
        requireActivity().finish()
    }

    /**
     * Replaces mediaFileUri with the compressed file when compression gives one back. toFile()
     * only accepts file-scheme URIs, so a content URI throws and is caught here, and the
     * uncompressed URI is returned as it is.
     */
    private fun compressImage() {
        try {
            val imageCompressor = TorvenorCompressor(requireContext())
            outputDirectory =
                imageCompressor.compressToFile(nativeCameraWorkflowViewModel.mediaFileUri?.toFile())
        } catch (e: Exception) {
            Log.e("Image_error", "compression not done")
        }

        outputDirectory?.apply {
            nativeCameraWorkflowViewModel.mediaFileUri = Uri.fromFile(this)
        }
        // Runs even after a compression failure, so the caller still gets a URI whenever one is
        // set.
        finishActivityWithData()
    }

    private fun cropImage() {
        // When the capture is not a selfie, the crop box is locked to 4:2.5, so a crop 400 px wide
        // is 250 px tall. In the other case the 1:1 starting values with fixRatio false leave the
        // box free.
        if (!isSelfie) {
            ratioX = 4f
            ratioY = 2.5f
            fixRatio = true
        }
        // cropActivityResult receives the outcome and continues to compressImage.
        isCropping = true
        CropImage.activity(nativeCameraWorkflowViewModel.mediaFileUri)
            .setAspectRatio(ratioX, ratioY).setFixAspectRatio(fixRatio)
            .setGuidelines(CropImageView.Guidelines.ON)
            .start(cropActivityResult, requireActivity(), this)
    }

    /**
     * Does nothing when mediaFileUri is null, so the activity then stays open.
     */
    private fun finishActivityWithData() {
        nativeCameraWorkflowViewModel.mediaFileUri?.apply {
            val activityResultIntent = Intent()
            activityResultIntent.putExtra("mediaFileUri", nativeCameraWorkflowViewModel.mediaFileUri)
            activityResultIntent.putExtra("module", ModuleType.KYC_NATIVE.toString())
            requireActivity().setResult(RESULT_OK, activityResultIntent)
            requireActivity().finish()
        }
    }

    /**
     * Shows the decoded photo in the preview and makes the root view visible; the user must then
     * choose retake or use.
     */
    private fun handleMediaCaptureResult() {
        imageBitmap = BitmapFactory.decodeFile(mediaPath?.absolutePath)
        imageTaken?.scaleType = ImageView.ScaleType.FIT_XY
        imageTaken?.setImageBitmap(imageBitmap)
        // Uses a file-scheme URI so that compressImage can turn it back into a File.
        nativeCameraWorkflowViewModel.mediaFileUri = mediaPath?.let { Uri.fromFile(it) }
        rootView?.visibility = View.VISIBLE
    }

    /**
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE restricts the picker to URIs that can be opened as
     * streams; the MIME filter follows isImage.
     */
    private fun launchFilePicker() {
        val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
        if (isImage)
            chooseFile.type = "image/*"
        else
            chooseFile.type = "video/*"
        fileChooserActivity.launch(chooseFile)
    }

    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            val context = requireContext()
            // The temporary file lives in the app cache, which is why a FileProvider URI is needed
            // to let the camera app write to it.
            mediaPath = context.createNewImageFile()
            // The authority must match a provider declared as packageName plus ".fileprovider", or
            // getUriForFile throws and the catch closes the flow with 1002.
            val photoURI: Uri = FileProvider.getUriForFile(
                context,
                "${requireActivity().packageName}.fileprovider",
                mediaPath!!
            )
            // Sends 1 when the front camera is wanted, else 0.
            takePictureIntent.putExtra(
                "android.intent.extras.CAMERA_FACING", if (isFrontCamera) 1 else 0
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            takePicture.launch(takePictureIntent)
        } catch (e: Exception) {
            close(
                1002,
                e.message.toString(),
                1002
                , ""
            )
        }
    }
    /**
     * Called once the permissions have been granted.
     */
    private fun openCameraFragments() {
        if (isImage) {
            openCamera()
        } else {
            takeVideo()
        }
    }
    private fun startCameraEvent() {
        nativeCameraWorkflowViewModel.acceptType?.forEach {
            isImage = isImage || it.contains("image")
        }
        // With capture enabled, the front camera is used and no choice of source is offered.
        if (nativeCameraWorkflowViewModel.captureEnabled) {
            isFrontCamera = true
            checkRequiredPermission(isImage)
        } else {
            if (isImage) {
                storageSelectionDialog =
                    AlertDialog.Builder(requireContext()).setMessage(R.string.storage_selection)
                        .setPositiveButton(R.string.file_storage) { _, _ ->
                            launchFilePicker()
                            storageSelectionDialog?.dismiss()

                        }.setNegativeButton(R.string.camera_capture) { _, _ ->
                            isFrontCamera = false
                            checkRequiredPermission(isImage)
                            storageSelectionDialog?.dismiss()
                        }.show()
                // Dismissing the dialog by tapping outside it or pressing back ends the flow with
                // -1000.
                storageSelectionDialog?.setOnCancelListener {
                    close(
                        -1000,
                        "File selection cancelled",
                        -1000,
                        ""
                    )
                }
            } else {
                // Video without capture goes straight to the picker, with no choice of source.
                launchFilePicker()
            }
        }
    }

    private fun takeVideo() {
        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // Caps the recording at 10485760 bytes, which is 10 MiB.
        takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 10485760L)
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0)
        // EXTRA_DURATION_LIMIT is in seconds; the length comes from the camera state and defaults
        // to 10 seconds.
        takeVideoIntent.putExtra(
            MediaStore.EXTRA_DURATION_LIMIT,
            nativeCameraWorkflowViewModel.cameraStateObject?.videoLength ?: 10
        )
        try {
            takeVideo.launch(takeVideoIntent)
        } catch (e: Exception) {
            close(
                1002,
                e.message.toString(),
                1002
                , ""
            )
        }
    }

    /**
     * The timestamp only prefixes the name; createTempFile adds its own unique part, so two
     * captures in the same second still get different files.
     */
    fun Context.createNewImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = cacheDir
        return File
            .createTempFile(
                "JPEG_${timeStamp}_",
                ".jpg",
                storageDir
            ).apply { absolutePath }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cancelMessage = R.string.kyc_cancel_message
        // The ViewModel is scoped to the activity, so mediaFileUri is shared with
        // TorvenorVideoPreviewFragment and survives this fragment being replaced.
        nativeCameraWorkflowViewModel = ViewModelProvider(requireActivity())[NativeCameraWorkflowViewModel::class.java]
        // This runs before any view exists. The launchers are already registered as property
        // initializers, which must happen before the fragment reaches STARTED. A recreated
        // fragment keeps its flow and waits for the camera's result instead.
        if (savedInstanceState == null) startCameraEvent() else savedInstanceState.apply {
            // File is Serializable, so it comes back as the same path the camera app was given.
            mediaPath = getSerializable("mediaPath") as File?
            isImage = getBoolean("isImage")
            isFrontCamera = getBoolean("isFrontCamera")
        }
    }

    /**
     * Saves just the state needed to handle a camera result after the fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("mediaPath", mediaPath)
        outState.putBoolean("isImage", isImage)
        outState.putBoolean("isFrontCamera", isFrontCamera)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.torvenor_camera_workflow, container, false
        )
    }

    override fun onResume() {
        super.onResume()
        // The callback of an earlier resume is replaced, so only one is registered.
        backPressedCallback?.remove()
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                close(
                    1010,
                    "User cancelled by back press",
                    1002, ""
                )
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback!!)
        // The root view stays hidden until a media URI exists, so the user sees no empty preview
        // while the camera app is open.
        rootView = view?.findViewById(R.id.native_camera_root)
        if (nativeCameraWorkflowViewModel.mediaFileUri == null)
            rootView?.visibility = View.GONE
        retakeButton = view?.findViewById(R.id.retake_image)
        retakeButton?.text = if (isImage) "Retake Image" else "Retake Video"
        useImageButton = view?.findViewById(R.id.use_this_image)
        useImageButton?.text = if (isImage) "Use this Image" else "Use this Video"
        imageTaken = view?.findViewById(R.id.captured_image_preview)
        // Retake clears the URI and restarts the whole source selection, including the permission
        // request.
        retakeButton?.setOnClickListener {
            nativeCameraWorkflowViewModel.mediaFileUri = null
            startCameraEvent()
        }
        // A front-camera photo is compressed and returned at once; a back-camera photo is cropped
        // first.
        useImageButton?.setOnClickListener {
            imageBitmap?.apply {
                if (isFrontCamera) {
                    compressImage()
                } else {
                    cropImage()
                }
            }
        }
    }

    override fun onStop() {
        // Dismissed before the activity stops, so the dialog is not left attached to a window that
        // is no longer shown.
        storageSelectionDialog?.dismiss()
        super.onStop()
    }
}

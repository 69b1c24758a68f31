/*
 * Collects four identity images (PAN card, Aadhaar front and back from the gallery, and a selfie
 * from the front camera), keeps their URIs in the activity-scoped LoanApplyModel, and uploads them
 * as a chain. Continue checks all four URIs and connectivity, sets currentUploadStep to PAN_UPLOAD
 * and sends the PAN. Each upload response goes through handleUploadResponse, which on success sets
 * that document's completed flag and calls checkAndProceedUploadSequence. That method sends both
 * Aadhaar sides, then the selfie, then navigates based on stored preferences. Any failure returns
 * the step to NONE, clears the flags and the view model's responses, and shows the form again.
 */
package com.melmeria.loanapply

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.melmeria.R
import com.melmeria.databinding.FragmentDocumentUploadBinding
import com.melmeria.di.MyPreference
import com.melmeria.model.Response.DocumentUploadResponse
import com.melmeria.utils.NetworkUtils
import com.melmeria.utils.Resource
import com.melmeria.utils.handleApiError
import com.melmeria.utils.setTextViewWithRedAsterisk
import com.melmeria.utils.xtnToast
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * Hilt injects MyPreference before onCreateView; the view model comes from the host activity, so
 * this fragment shares picked URIs and upload responses with other fragments of that activity.
 */
@AndroidEntryPoint
class DocumentUploadFragment : Hilt_DocumentUploadFragment(R.layout.fragment_document_upload) {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws,
     * and callbacks that arrive after the view is gone would hit that.
     */
    private var _binding: FragmentDocumentUploadBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var sharedPreferences: MyPreference
    /**
     * Activity scope keeps chosen URIs alive when the user navigates away and back; onViewCreated
     * rebuilds the labels from them.
     */
    private val viewModel: LoanApplyModel by activityViewModels()

    /**
     * Stage of the upload chain in progress; checkAndProceedUploadSequence switches on it, and
     * NONE means no chain is running.
     */
    private var currentUploadStep: UploadStep = UploadStep.NONE
    /**
     * The four completed flags are set by the response observers and cleared whenever the step
     * advances, so each stage only sees successes of its own uploads.
     */
    private var panUploadCompleted: Boolean = false
    private var aadhaarFrontUploadCompleted: Boolean = false
    private var aadhaarBackUploadCompleted: Boolean = false
    private var selfieUploadCompleted: Boolean = false

    private lateinit var cameraExecutor: ExecutorService
    /**
     * Stays null until the camera provider listener in startCamera builds it; takePhoto treats
     * null as camera not ready.
     */
    private var imageCapture: ImageCapture? = null

    /**
     * Id of the document text view that opened the picker, so the shared result callback knows
     * which slot to fill; -1 means none and is restored after every result or denial.
     */
    private var currentClickedTextViewId: Int = -1

    /**
     * launchImagePicker hides the form and shows the progress bar before launching, so both
     * outcomes here undo that first.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        binding.parent.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE

        // A picked image replaces the slot's URI and shows its display name; the slot's completed
        // flag is cleared because the new image has not been uploaded.
        if (uri != null) {
            when (currentClickedTextViewId) {
                R.id.aadhaar_front_textview -> {
                    viewModel.aadhaarFrontUriLiveData.value = uri
                    binding.aadhaarFrontTextview.text = getFileName(uri)
                    aadhaarFrontUploadCompleted = false
                }
                R.id.aadhaar_back_textview -> {
                    viewModel.aadhaarBackUriLiveData.value = uri
                    binding.aadhaarBackTextview.text = getFileName(uri)
                    aadhaarBackUploadCompleted = false
                }
                R.id.pan_upload_textview -> {
                    viewModel.panUploadUriLiveData.value = uri
                    binding.panUploadTextview.text = getFileName(uri)
                    panUploadCompleted = false
                }
                // Selfie is captured by the camera, not picked here
                else -> Log.w("DocumentUpload", "Unknown TextView ID after pickImageLauncher result.")
            }
            // For images selected from gallery, no auto-processing or navigation
        } else {
            // If uri is null, it means the image selection was cancelled or failed
            when (currentClickedTextViewId) {
                // Cancelling also drops any image chosen earlier for that slot, and the label goes
                // back to the red-asterisk prompt.
                R.id.aadhaar_front_textview -> {
                    viewModel.aadhaarFrontUriLiveData.value = null
                    setTextViewWithRedAsterisk(binding.aadhaarFrontTextview, "Aadhaar Card (front)")
                    aadhaarFrontUploadCompleted = false
                }
                R.id.aadhaar_back_textview -> {
                    viewModel.aadhaarBackUriLiveData.value = null
                    setTextViewWithRedAsterisk(binding.aadhaarBackTextview, "Aadhaar Card (Back)")
                    aadhaarBackUploadCompleted = false
                }
                R.id.pan_upload_textview -> {
                    viewModel.panUploadUriLiveData.value = null
                    setTextViewWithRedAsterisk(binding.panUploadTextview, "Upload Pan Card")
                    panUploadCompleted = false
                }
            }
            Toast.makeText(requireContext(), "Image selection cancelled.", Toast.LENGTH_SHORT).show()
        }
        // Cleared so a later result cannot be routed to the previous slot.
        currentClickedTextViewId = -1
    }

    /**
     * Used only below Android Q; a denial undoes the loading state and the slot id that
     * checkStoragePermissionAndLaunchPicker left behind.
     */
    private val requestStoragePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            launchImagePicker()
        } else {
            Toast.makeText(requireContext(), "Storage permission denied. Cannot select image from gallery.", Toast.LENGTH_LONG).show()
            binding.parent.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            currentClickedTextViewId = -1
        }
    }

    /**
     * A denial goes through resetUIStateOnCameraError, which also discards any selfie already
     * captured.
     */
    private val requestCameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            startCamera()
        } else {
            Toast.makeText(requireContext(), "Camera permission denied. Cannot take photo.", Toast.LENGTH_LONG).show()
            resetUIStateOnCameraError()
        }
    }

    companion object {
        /**
         * Includes milliseconds, so two selfies taken within the same second still get different
         * display names.
         */
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDocumentUploadBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // With viewLifecycleOwner set, data-binding expressions on viewModel update as its
        // LiveData changes and stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // Starts with the form shown and the camera preview, capture button and spinner hidden;
        // startCamera and hideCameraUIAndShowContentUI swap these later.
        binding.contentContainer.visibility = View.VISIBLE
        binding.previewViewSelfie.visibility = View.GONE
        binding.captureSelfieButton.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restores each label from a URI kept in the shared model, or shows the mandatory prompt
        // when the slot is empty.
        viewModel.aadhaarFrontUriLiveData.value?.let { uri ->
            binding.aadhaarFrontTextview.text = getFileName(uri)
        } ?: setTextViewWithRedAsterisk(binding.aadhaarFrontTextview, "Aadhaar Card (front)")

        viewModel.aadhaarBackUriLiveData.value?.let { uri ->
            binding.aadhaarBackTextview.text = getFileName(uri)
        } ?: setTextViewWithRedAsterisk(binding.aadhaarBackTextview, "Aadhaar Card (Back)")

        viewModel.panUploadUriLiveData.value?.let { uri ->
            binding.panUploadTextview.text = getFileName(uri)
        } ?: setTextViewWithRedAsterisk(binding.panUploadTextview, "Upload Pan Card")

        // Set initial state for selfie
        viewModel.selfieUriLiveData.value?.let { uri ->
            binding.selfieUploadTextview.text = getFileName(uri)
        } ?: setTextViewWithRedAsterisk(binding.selfieUploadTextview, "Selfie")

        init()
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
        cameraExecutor.shutdown()
    }

    private fun init() {
        handleViews()
        setupUploadObservers()
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are removed with the view and registered
     * again in the next onViewCreated.
     */
    private fun setupUploadObservers() {
        viewModel.panUploadResponse.observe(viewLifecycleOwner) { dataHandler ->
            handleUploadResponse(dataHandler) {
                panUploadCompleted = true
                checkAndProceedUploadSequence(UploadStep.PAN_UPLOAD)
            }
        }

        // Front and back both report the AADHAAR_UPLOAD stage; that stage only advances once both
        // flags are true, in either order.
        viewModel.aadhaarFrontUploadResponse.observe(viewLifecycleOwner) { dataHandler ->
            handleUploadResponse(dataHandler) {
                aadhaarFrontUploadCompleted = true
                checkAndProceedUploadSequence(UploadStep.AADHAAR_UPLOAD)
            }
        }

        viewModel.aadhaarBackUploadResponse.observe(viewLifecycleOwner) { dataHandler ->
            handleUploadResponse(dataHandler) {
                aadhaarBackUploadCompleted = true
                checkAndProceedUploadSequence(UploadStep.AADHAAR_UPLOAD)
            }
        }

        viewModel.selfieUploadResponse.observe(viewLifecycleOwner) { dataHandler ->
            handleUploadResponse(dataHandler) {
                selfieUploadCompleted = true
                checkAndProceedUploadSequence(UploadStep.SELFIE_UPLOAD)
            }
        }

        // Show error messages
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) {
                xtnToast(requireContext(), message)
            }
        }
    }

    /**
     * Maps an upload Resource to the screen: LOADING shows the spinner over a hidden form, SUCCESS
     * is judged by the body's status, ERROR routes through handleApiError, and DEFAULT shows the
     * form.
     */
    private fun handleUploadResponse(
        dataHandler: Resource<*>,
        onSuccess: () -> Unit
    ) {
        when (dataHandler) {
            is Resource.LOADING -> {
                binding.parent.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            }
            is Resource.SUCCESS<*> -> {
                val response = dataHandler.data as? DocumentUploadResponse
                // Only a DocumentUploadResponse with status "success" advances the chain. Any
                // other body is a failed upload: the chain resets and the form shows again.
                if (response?.status == "success") {
                    onSuccess()
                } else {
                    xtnToast(requireContext(), "Upload failed, please try again")
                    resetUploadStateOnFailure()
                }
            }
            is Resource.ERROR -> {
                // Only an error that carries a message is passed on and resets the chain.
                dataHandler.message?.let { message ->
                    handleApiError(findNavController(), message, requireContext())
                    resetUploadStateOnFailure()
                }
            }
            is Resource.DEFAULT -> {
                binding.parent.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Puts the chain back at its start: no step, no flags, form visible, and the view model's
     * upload responses cleared through clearDocumentResponse.
     */
    private fun resetUploadStateOnFailure() {
        currentUploadStep = UploadStep.NONE
        resetUploadFlags()
        binding.parent.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        viewModel.clearDocumentResponse()
    }

    /**
     * Advances the chain when the current stage is done. For example, Continue sets PAN_UPLOAD; a
     * PAN success moves to AADHAAR_UPLOAD and sends both sides at once; front success alone only
     * logs; back success then moves to SELFIE_UPLOAD and sends the selfie; a selfie success sets
     * NONE and navigates.
     */
    private fun checkAndProceedUploadSequence(completedStep: UploadStep) {
        val customerId = sharedPreferences.customerId

        when (currentUploadStep) {
            UploadStep.PAN_UPLOAD -> {
                if (panUploadCompleted) {
                    currentUploadStep = UploadStep.AADHAAR_UPLOAD
                    // Flags are cleared before the next requests go out, so a flag left over from
                    // an earlier stage cannot count as a success here.
                    resetUploadFlags()

                    // URIs are read again because the slots may have been cleared since Continue
                    // was pressed; a missing one ends the chain through resetUploadStateOnFailure.
                    if (viewModel.aadhaarFrontUriLiveData.value != null && viewModel.aadhaarBackUriLiveData.value != null) {
                        viewModel.sendAaFrontDocument(requireContext().contentResolver, customerId, viewModel.aadhaarFrontUriLiveData.value!!)
                        viewModel.sendAaBackDocument(requireContext().contentResolver, customerId, viewModel.aadhaarBackUriLiveData.value!!)
                        binding.parent.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                    } else {
                        xtnToast(requireContext(), "Error: Aadhaar images missing. Please re-select.")
                        resetUploadStateOnFailure()
                    }
                }
            }
            // Reached once per Aadhaar response; the first success of the pair falls to the
            // waiting branch.
            UploadStep.AADHAAR_UPLOAD -> {
                if (aadhaarFrontUploadCompleted && aadhaarBackUploadCompleted) {
                    currentUploadStep = UploadStep.SELFIE_UPLOAD
                    resetUploadFlags()

                    if (viewModel.selfieUriLiveData.value != null) {
                        viewModel.uploadSelfie(requireContext().contentResolver, customerId, viewModel.selfieUriLiveData.value!!)
                        binding.parent.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                    } else {
                        xtnToast(requireContext(), "Error: Selfie image missing. Please re-take.")
                        resetUploadStateOnFailure()
                    }
                } else {
                    Log.d("DocumentUpload", "AADHAAR_UPLOAD: Waiting for both front and back to complete. Front: $aadhaarFrontUploadCompleted, Back: $aadhaarBackUploadCompleted")
                }
            }
            UploadStep.SELFIE_UPLOAD -> {
                if (selfieUploadCompleted) {
                    currentUploadStep = UploadStep.NONE
                    // Records in preferences that this stage of the loan application is finished.
                    sharedPreferences.loanStep = "CompleteDocumentUpload"
                    resetUploadFlags()
                    xtnToast(requireContext(), "All documents uploaded successfully!")
                    binding.parent.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE

                    // Order decides the target: digilocker "true" wins over digilockerKyc, so
                    // "true" with "No" still goes to recheckInfo. Any other digilockerKyc value,
                    // null included, goes to ESign like "Yes" but also clears the responses.
                    when {
                        sharedPreferences.digilocker == "true" -> {
                            viewModel.clearDocumentResponse()
                            findNavController().navigate(R.id.action_global_recheckInfoFragment)
                        }
                        sharedPreferences.digilockerKyc == "Yes" -> {
                            findNavController().navigate(R.id.action_global_ESignFragmen)
                        }
                        sharedPreferences.digilockerKyc == "No" -> {
                            findNavController().navigate(R.id.action_global_fixBoxBankConnectFragment)
                        }
                        else -> {
                            viewModel.clearDocumentResponse()
                            findNavController().navigate(R.id.action_global_ESignFragmen)
                        }
                    }
                }
            }
            // A success arriving while no chain is active only restores the form.
            UploadStep.NONE -> {
                binding.parent.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    private fun resetUploadFlags() {
        panUploadCompleted = false
        aadhaarFrontUploadCompleted = false
        aadhaarBackUploadCompleted = false
        selfieUploadCompleted = false
    }

    private fun handleViews() {
        binding.apply {
            btnContinue.setOnClickListener {
                val customerId = sharedPreferences.customerId
                // Slots are checked in the order front, back, PAN, selfie, and only the first
                // missing one is reported; a URI whose string form is blank also counts as
                // missing.
                if (viewModel?.aadhaarFrontUriLiveData?.value == null || viewModel?.aadhaarFrontUriLiveData?.value.toString().isBlank()) {
                    xtnToast(requireContext(), "Aadhaar Card (front) is mandatory")
                    return@setOnClickListener
                }
                if (viewModel?.aadhaarBackUriLiveData?.value == null || viewModel?.aadhaarBackUriLiveData?.value.toString().isBlank()) {
                    xtnToast(requireContext(), "Aadhaar Card (Back) is mandatory")
                    return@setOnClickListener
                }
                if (viewModel?.panUploadUriLiveData?.value == null || viewModel?.panUploadUriLiveData?.value.toString().isBlank()) {
                    xtnToast(requireContext(), "Please select your Pan Card")
                    return@setOnClickListener
                }
                if (viewModel?.selfieUriLiveData?.value == null || viewModel?.selfieUriLiveData?.value.toString().isBlank()) {
                    xtnToast(requireContext(), "Selfie is mandatory")
                    return@setOnClickListener
                }

                // Connectivity is checked only after every image is present, so missing-image
                // messages come first.
                if (!NetworkUtils.isInternetAvailable(requireContext())) {
                    xtnToast(
                        requireContext(), "Please check your internet connection"
                    )
                    return@setOnClickListener
                }

                // Start with PAN upload
                binding.parent.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                // Clears the selfie flag that onImageSaved set, so the chain cannot skip a stage
                // because of it.
                resetUploadFlags()
                currentUploadStep = UploadStep.PAN_UPLOAD

                // Read again because the view model is nullable inside the binding, as in the
                // checks above.
                val panUri = viewModel?.panUploadUriLiveData?.value
                if (panUri != null) {
                    viewModel?.sendDocumentPan(requireContext().contentResolver, customerId, panUri)
                } else {
                    resetUploadStateOnFailure()
                }
            }

            backArrow.setOnClickListener {
                // While the camera preview is open, back closes it and discards the selfie instead
                // of leaving the screen.
                if (binding.previewViewSelfie.visibility == View.VISIBLE) {
                    resetUIStateOnCameraError()
                } else {
                    findNavController().popBackStack()
                }
            }

            aadhaarFrontTextview.setOnClickListener {
                // The clicked view's id tells pickImageLauncher which slot the result belongs to.
                currentClickedTextViewId = it.id
                checkStoragePermissionAndLaunchPicker()
            }

            aadhaarBackTextview.setOnClickListener {
                currentClickedTextViewId = it.id
                checkStoragePermissionAndLaunchPicker()
            }

            panUploadTextview.setOnClickListener {
                currentClickedTextViewId = it.id
                checkStoragePermissionAndLaunchPicker()
            }

            // Selfie is taken with the camera directly
            selfieUploadTextview.setOnClickListener {
                // The selfie slot never uses the gallery; it always goes through the camera
                // permission flow.
                checkCameraPermission()
            }
        }
    }

    // --- Permission Handling and Image Picker Logic ---
    private fun checkStoragePermissionAndLaunchPicker() {
        // Below Q, reading gallery images needs READ_EXTERNAL_STORAGE; from Q on, the system
        // content picker is launched without a runtime request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                launchImagePicker()
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Toast.makeText(requireContext(), "Storage permission is needed to select images from your gallery.", Toast.LENGTH_LONG).show()
                requestStoragePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                requestStoragePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        } else {
            launchImagePicker()
        }
    }

    private fun launchImagePicker() {
        // Hidden until pickImageLauncher's callback runs, for both a pick and a cancel.
        binding.parent.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        pickImageLauncher.launch("image/*")
    }

    // --- Permission Handling and Camera Logic ---
    private fun checkCameraPermission() {
        // Same flow as storage: already granted opens the camera; otherwise the permission is
        // requested, with a toast first when a rationale is due.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            Toast.makeText(requireContext(), "Camera permission is needed to take a selfie for document verification.", Toast.LENGTH_LONG).show()
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun startCamera() {
        // The form is swapped for the preview at once, before the camera provider is ready.
        binding.contentContainer.visibility = View.GONE
        binding.previewViewSelfie.visibility = View.VISIBLE
        binding.captureSelfieButton.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // The listener runs on the main executor, so it may touch views and bind use cases.
        cameraProviderFuture.addListener({
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            val previewBuilder = Preview.Builder()
            val preview = previewBuilder.build()
            // Frames from the preview use case are drawn into the selfie PreviewView.
            preview.setSurfaceProvider(binding.previewViewSelfie.surfaceProvider)

            // Latency is preferred over image quality when capturing.
            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build()

            // Front camera
            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                .build()

            try {
                // Use cases bound earlier, for example from a previous opening of the camera, are
                // released before binding again.
                cameraProvider.unbindAll()

                // Bound to the fragment's lifecycle, so CameraX stops the camera when the fragment
                // stops.
                cameraProvider.bindToLifecycle(
                    this,
                    cameraSelector,
                    preview,
                    imageCapture
                )
            } catch (exc: Exception) {
                // A failed bind restores the form and clears the selfie slot.
                Toast.makeText(requireContext(), "Failed to start camera: ${exc.message}", Toast.LENGTH_SHORT).show()
                resetUIStateOnCameraError()
                return@addListener
            }

            // The capture listener is attached only after a successful bind, so the button does
            // nothing before the camera is ready.
            binding.captureSelfieButton.setOnClickListener {
                takePhoto()
            }

        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun takePhoto() {
        val imageCapture = imageCapture ?: run {
            Log.e("DocumentUpload", "ImageCapture instance is null, cannot take photo.")
            Toast.makeText(requireContext(), "Camera not ready. Please try again.", Toast.LENGTH_SHORT).show()
            resetUIStateOnCameraError()
            return
        }

        // Uses Locale.US so the digits in the display name do not depend on the device's locale.
        val name = SimpleDateFormat(FILENAME_FORMAT, Locale.US)
            .format(System.currentTimeMillis())
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH exists only from Android Q (API 29), which is what greater than P
            // selects.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/SuryaLoanSelfies")
            }
        }

        // Below Q, shared media needs the storage write permission, so the selfie goes to the
        // app's own pictures folder there.
        val outputOptions = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) ImageCapture.OutputFileOptions
            .Builder(requireContext().contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            .build()
        else ImageCapture.OutputFileOptions
            .Builder(File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "$name.jpg"))
            .build()

        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Toast.makeText(
                        requireContext(),
                        "Photo capture failed: ${exc.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                    resetUIStateOnCameraError()
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val uri = output.savedUri
                    if (uri != null) {
                        // The captured URI fills the selfie slot, and its name comes from
                        // getFileName.
                        viewModel.selfieUriLiveData.value = uri
                        binding.selfieUploadTextview.text = getFileName(uri)
                        // This flag is cleared again when Continue starts the chain, so it does
                        // not skip the selfie upload.
                        selfieUploadCompleted = true

                        Toast.makeText(requireContext(), "Selfie captured successfully!", Toast.LENGTH_SHORT).show()
                        hideCameraUIAndShowContentUI()
                    } else {
                        // Without a URI there is nothing to upload, so the selfie slot is cleared.
                        Toast.makeText(requireContext(), "Photo saved with null URI.", Toast.LENGTH_SHORT).show()
                        resetUIStateOnCameraError()
                    }
                }
            }
        )
    }

    /**
     * Every way of leaving the camera other than a successful capture discards the selfie URI and
     * puts back the mandatory prompt.
     */
    private fun resetUIStateOnCameraError() {
        hideCameraUIAndShowContentUI()
        viewModel.selfieUriLiveData.value = null
        setTextViewWithRedAsterisk(binding.selfieUploadTextview, "Selfie")
    }

    /**
     * Shared by success and error paths; it only switches visibility and leaves the selfie slot as
     * it is.
     */
    private fun hideCameraUIAndShowContentUI() {
        binding.previewViewSelfie.visibility = View.GONE
        binding.captureSelfieButton.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
    }

    /**
     * Prefers the provider's DISPLAY_NAME for content URIs; otherwise takes the path after its
     * last slash, so a file path ending in "/Pictures/a.jpg" gives "a.jpg". A path without a slash
     * is kept whole, and a null path returns "Image Selected".
     */
    private fun getFileName(uri: Uri): String {
        var result: String? = null
        if (uri.scheme == "content") {
            val cursor = requireContext().contentResolver.query(uri, null, null, null, null)
            // use closes the cursor after reading, and also accepts a null cursor from the query.
            cursor.use {
                if (it != null && it.moveToFirst()) {
                    val columnIndex = it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                    if (columnIndex != -1) {
                        result = it.getString(columnIndex)
                    }
                }
            }
        }
        // Also reached when the content query gave no row or no DISPLAY_NAME column.
        if (result == null) {
            result = uri.path
            val cut = result?.lastIndexOf('/')
            if (cut != -1) {
                result = result?.substring(cut!! + 1)
            }
        }
        return result ?: "Image Selected"
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared error message is cleared so that a later observer of the activity-scoped
        // model does not toast it again.
        viewModel.clearErrorMessage()
    }

    /**
     * Stages of the upload chain in the order checkAndProceedUploadSequence steps through them;
     * NONE means idle.
     */
    private enum class UploadStep {
        NONE,
        PAN_UPLOAD,
        AADHAAR_UPLOAD,
        SELFIE_UPLOAD
    }
}

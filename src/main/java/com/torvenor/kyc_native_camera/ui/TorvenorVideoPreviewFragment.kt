/*
 * Plays the Uri kept on the activity-scoped view model. The user then either ends the activity
 * with it as the KYC_NATIVE result or clears it and returns to NativeCameraWorkflowFragment for
 * another recording.
 */
package com.torvenor.kyc_native_camera.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.torvenor.kyc_native_camera.R
import com.torvenor.kyc_native_camera.viewmodel.NativeCameraWorkflowViewModel
import `in`.torvenor.sdk.gateway.enums.ModuleType

/**
 * Plays the recorded video: use it (the module's result) or record again.
 */
class TorvenorVideoPreviewFragment : Fragment(R.layout.torvenor_video_preview) {

    private val viewModel: NativeCameraWorkflowViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<VideoView>(R.id.video_preview).apply {
            setVideoURI(viewModel.mediaFileUri)
            start()
        }
        view.findViewById<View>(R.id.use_this_video).setOnClickListener {
            // The extras use the same keys as the ML workflow's result, "mediaFileUri" and
            // "module", and differ only in the module name.
            requireActivity().setResult(Activity.RESULT_OK, Intent()
                .putExtra("mediaFileUri", viewModel.mediaFileUri)
                .putExtra("module", ModuleType.KYC_NATIVE.toString()))
            requireActivity().finish()
        }
        view.findViewById<View>(R.id.retake_video).setOnClickListener {
            // Cleared first, so that no stale recording stays on the shared view model.
            viewModel.mediaFileUri = null
            // parentFragmentManager swaps this fragment out of the activity's
            // nav_host_fragment_container, the same container NativeCameraActivity fills.
            parentFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment_container, NativeCameraWorkflowFragment()).commit()
        }
    }
}

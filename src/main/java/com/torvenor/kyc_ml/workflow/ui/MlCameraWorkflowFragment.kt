/*
 * Hosts TorvenorMLCameraFragment as a child and, as that child's ImageCapturedHandler parent, ends
 * the activity with the captured Uri. The Uri is also stored on the activity-scoped view model.
 */
package com.torvenor.kyc_ml.workflow.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.torvenor.kyc_ml.R
import com.torvenor.kyc_ml.mlkit.TorvenorMLCameraFragment
import com.torvenor.kyc_ml.workflow.viewmodel.MlCameraWorkflowViewModel
import `in`.torvenor.sdk.gateway.enums.ModuleType

/**
 * The ML camera workflow: shows the camera and returns the image it captured as the module's result.
 */
class MlCameraWorkflowFragment : Fragment(R.layout.ml_camera_workflow), TorvenorMLCameraFragment.ImageCapturedHandler {

    private val viewModel: MlCameraWorkflowViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the child fragment manager restores the camera itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            // Adding it through childFragmentManager makes this fragment the camera's
            // parentFragment, which is where TorvenorMLCameraFragment.onImageCaptured looks for a
            // handler.
            childFragmentManager.beginTransaction().replace(R.id.ml_camera_container, TorvenorMLCameraFragment()).commit()
        }
    }

    override fun onImageCaptured(uri: Uri) {
        viewModel.mediaFileUri = uri
        // The result holds the Uri under "mediaFileUri" and the module name under "module", the
        // same keys the native video preview uses.
        requireActivity().setResult(Activity.RESULT_OK, Intent()
            .putExtra("mediaFileUri", uri)
            .putExtra("module", ModuleType.KYC_ML.toString()))
        requireActivity().finish()
    }
}

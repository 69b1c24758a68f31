package com.torvenor.kyc_native_camera.viewmodel

import com.torvenor.kyc_ml.workflow.viewmodel.MlCameraWorkflowViewModel

/**
 * The native camera workflow keeps the same inputs and result as the ML one.
 */
typealias NativeCameraWorkflowViewModel = MlCameraWorkflowViewModel

/*
 * Shared at activity scope, so the host activity fills the inputs and its fragments read them and
 * the result Uri from the same instance.
 */
package com.torvenor.kyc_ml.workflow.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.torvenor.kyc_ml.workflow.model.TorvenorCameraStateObject
import `in`.torvenor.sdk.gateway.model.TorvenorTheme

/**
 * A camera workflow's inputs, as its host activity reads them from the gateway's extras, and what it captured.
 */
open class MlCameraWorkflowViewModel : ViewModel() {
    var theme: TorvenorTheme? = null
    var cameraStateObject: TorvenorCameraStateObject? = null
    var acceptType: Array<String>? = null
    /**
     * Capture stays allowed unless the host sets this to false.
     */
    var captureEnabled: Boolean = true
    var mediaFileUri: Uri? = null
}

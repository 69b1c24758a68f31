/*
 * Fills the activity-scoped NativeCameraWorkflowViewModel from the launching Intent's extras on
 * every onCreate. On first creation only, it then shows NativeCameraWorkflowFragment, so the
 * fields are set before that fragment is added. Fragments reach the same instance through
 * activityViewModels.
 */
package com.torvenor.kyc_native_camera

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.torvenor.kyc_ml.workflow.model.TorvenorCameraStateObject
import com.torvenor.kyc_native_camera.ui.NativeCameraWorkflowFragment
import com.torvenor.kyc_native_camera.viewmodel.NativeCameraWorkflowViewModel
import `in`.torvenor.sdk.gateway.model.TorvenorTheme

/**
 * The native camera module's screen: the gateway's extras fill the workflow's view model (as MlCameraActivity
 * does), then NativeCameraWorkflowFragment captures or picks the media.
 */
class NativeCameraActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.native_camera_activity)
        val viewModel = ViewModelProvider(this)[NativeCameraWorkflowViewModel::class.java]
        // From API 33 the typed getSerializableExtra is used; older versions use the deprecated
        // untyped call, and as? gives null for a missing extra or one of another type.
        viewModel.theme = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("configTheme", TorvenorTheme::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getSerializableExtra("configTheme") as? TorvenorTheme
        }
        // The camera step JSON is parsed only when present; a malformed string makes
        // TorvenorCameraStateObject's constructor throw here.
        viewModel.cameraStateObject = intent?.extras?.getString("cameraObject")?.let { TorvenorCameraStateObject(it) }
        viewModel.acceptType = intent?.extras?.getStringArray("acceptType")
        viewModel.captureEnabled = intent?.extras?.getBoolean("captureEnabled") ?: true
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when there is no saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment_container, NativeCameraWorkflowFragment()).commit()
        }
    }
}

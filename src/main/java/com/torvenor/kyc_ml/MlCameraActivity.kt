/*
 * Reads camera settings from the launching intent and copies them into the activity-scoped
 * MlCameraWorkflowViewModel, then shows MlCameraWorkflowFragment in the ml_nav_host_fragment
 * container. The view model is filled before the fragment transaction is committed.
 */
package com.torvenor.kyc_ml

import android.os.Build
import android.os.Bundle
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.torvenor.kyc_ml.workflow.model.TorvenorCameraStateObject
import com.torvenor.kyc_ml.workflow.ui.MlCameraWorkflowFragment
import com.torvenor.kyc_ml.workflow.viewmodel.MlCameraWorkflowViewModel

import `in`.torvenor.sdk.gateway.model.TorvenorTheme

class MlCameraActivity : AppCompatActivity() {
    private lateinit var mlCameraWorkFlowViewModel: MlCameraWorkflowViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ml_camera)
        mlCameraWorkFlowViewModel = ViewModelProvider(this)[MlCameraWorkflowViewModel::class.java]
        try {
            val cameraJson = intent?.extras?.getString("cameraObject")

            val acceptType = intent?.extras?.getStringArray("acceptType")

            // Bundle.getBoolean returns false for a missing key, so the true fallback applies only
            // when there are no extras at all; extras without captureEnabled yield false.
            val captureEnabled =
                intent?.extras?.getBoolean("captureEnabled") ?: true

            // API 33 and up uses the typed lookup; older versions cast with as?, so a value of
            // another type becomes null instead of throwing.
            val theme = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("configTheme", TorvenorTheme::class.java)
            } else {
                @Suppress("DEPRECATION") intent.getSerializableExtra("configTheme") as? TorvenorTheme
            }

            mlCameraWorkFlowViewModel.theme = theme

            // The state object is built from the raw string only when one was passed; otherwise
            // the field is set to null.
            mlCameraWorkFlowViewModel.cameraStateObject = cameraJson?.let { TorvenorCameraStateObject(it) }

            mlCameraWorkFlowViewModel.acceptType = acceptType

            mlCameraWorkFlowViewModel.captureEnabled = captureEnabled

            supportFragmentManager.beginTransaction()
                .replace(R.id.ml_nav_host_fragment, MlCameraWorkflowFragment()).commit()
        } catch (ex: Exception) {
            // Any exception is only printed, and a throw before the transaction leaves the
            // container without the fragment.
            ex.printStackTrace()
        }


    }

    override fun onResume() {
        super.onResume()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

}

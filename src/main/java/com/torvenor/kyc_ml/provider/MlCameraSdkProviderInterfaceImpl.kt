/*
 * Registers the KYC_ML module with the gateway, reporting the module type, its version string and
 * an explicit Intent for MlCameraActivity.
 */
package com.torvenor.kyc_ml.provider

import android.content.Intent
import androidx.activity.ComponentActivity
import com.torvenor.kyc_ml.MlCameraActivity
import `in`.torvenor.sdk.gateway.enums.ModuleType
import `in`.torvenor.sdk.gateway.interfaces.FeatureRegistrationInterface

/**
 * Lets the gateway open MlCameraActivity for the KYC_ML module.
 */
class MlCameraSdkProviderInterfaceImpl : FeatureRegistrationInterface {
    override fun getModuleType(): ModuleType {
        return ModuleType.KYC_ML
    }

    override fun getModuleVersions(): String {
        return "5.0.1"
    }

    override fun getModuleIntent(activity: ComponentActivity): Intent {
        // No extras are added to this Intent here.
        return Intent(activity, MlCameraActivity::class.java)
    }
}

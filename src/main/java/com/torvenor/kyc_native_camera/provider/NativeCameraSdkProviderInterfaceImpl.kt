/*
 * Registers the KYC_NATIVE module with the gateway, reporting its type, its version string and an
 * explicit Intent that opens NativeCameraActivity, with no extras set here.
 */
package com.torvenor.kyc_native_camera.provider

import android.content.Intent
import androidx.activity.ComponentActivity
import com.torvenor.kyc_native_camera.NativeCameraActivity
import `in`.torvenor.sdk.gateway.enums.ModuleType
import `in`.torvenor.sdk.gateway.interfaces.FeatureRegistrationInterface

/**
 * Lets the gateway open NativeCameraActivity for the KYC_NATIVE module.
 */
class NativeCameraSdkProviderInterfaceImpl : FeatureRegistrationInterface {
    override fun getModuleType(): ModuleType {
        return ModuleType.KYC_NATIVE
    }

    override fun getModuleVersions(): String {
        return "5.0.1"
    }

    override fun getModuleIntent(activity: ComponentActivity): Intent {
        return Intent(activity, NativeCameraActivity::class.java)
    }
}

/*
 * Registers the biometric eSign module with the SDK gateway. It reports ESIGN_BIOMETRICS as its
 * module type and a fixed version string, and builds an Intent that starts EsignBiometricActivity
 * from the given activity.
 */
package com.torvenor.esignbiometric.provider

import android.content.Intent
import androidx.activity.ComponentActivity
import com.torvenor.esignbiometric.EsignBiometricActivity
import `in`.torvenor.sdk.gateway.enums.ModuleType
import `in`.torvenor.sdk.gateway.interfaces.FeatureRegistrationInterface

class EsignBiometricsSdkProviderInterfaceImpl : FeatureRegistrationInterface {
    override fun getModuleType(): ModuleType {
        return ModuleType.ESIGN_BIOMETRICS
    }

    override fun getModuleVersions(): String {
        return "5.0.1"
    }

    override fun getModuleIntent(activity: ComponentActivity): Intent {
        return Intent(activity, EsignBiometricActivity::class.java)
    }
}

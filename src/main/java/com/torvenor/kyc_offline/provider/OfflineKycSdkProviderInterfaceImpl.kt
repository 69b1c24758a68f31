/*
 * Registers the KYC_OFFLINE module with the gateway, giving its type, its version string and an
 * explicit Intent for OfflineKycActivity; the config extra that activity reads is not set here.
 */
package com.torvenor.kyc_offline.provider

import android.content.Intent
import androidx.activity.ComponentActivity
import com.torvenor.kyc_offline.OfflineKycActivity
import `in`.torvenor.sdk.gateway.enums.ModuleType
import `in`.torvenor.sdk.gateway.interfaces.FeatureRegistrationInterface

/**
 * Lets the gateway open OfflineKycActivity for the KYC_OFFLINE module.
 */
class OfflineKycSdkProviderInterfaceImpl : FeatureRegistrationInterface {
    override fun getModuleType(): ModuleType {
        return ModuleType.KYC_OFFLINE
    }

    override fun getModuleVersions(): String {
        return "5.0.1"
    }

    override fun getModuleIntent(activity: ComponentActivity): Intent {
        return Intent(activity, OfflineKycActivity::class.java)
    }
}

/*
 * Registers the eSign mandate module with the SDK gateway. It reports ESIGN_MANDATE as its module
 * type and a fixed version string, and builds an Intent that starts EsignMandateActivity from the
 * given activity.
 */
package com.torvenor.esignMandate.provider

import android.content.Intent
import androidx.activity.ComponentActivity
import com.torvenor.esignMandate.EsignMandateActivity
import `in`.torvenor.sdk.gateway.enums.ModuleType
import `in`.torvenor.sdk.gateway.interfaces.FeatureRegistrationInterface

class EsignMandateSdkProviderInterfaceImpl : FeatureRegistrationInterface {
    override fun getModuleType(): ModuleType {
        return ModuleType.ESIGN_MANDATE
    }

    override fun getModuleVersions(): String {
        return "5.0.1"
    }

    override fun getModuleIntent(activity: ComponentActivity): Intent {
        return Intent(activity, EsignMandateActivity::class.java)
    }
}

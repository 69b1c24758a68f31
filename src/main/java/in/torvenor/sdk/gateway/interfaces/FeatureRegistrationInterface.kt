/*
 * Implemented by each module's provider, which the gateway builds by reflection through a
 * no-argument constructor and keys by getModuleType, so one provider per type is kept.
 */
package `in`.torvenor.sdk.gateway.interfaces

import android.content.Intent
import androidx.activity.ComponentActivity
import `in`.torvenor.sdk.gateway.enums.ModuleType

/**
 * What a module gives the gateway: its type, its version, and the intent that opens it (the gateway adds the
 * module's "extraInputs" and reads its result).
 */
interface FeatureRegistrationInterface {
    fun getModuleType(): ModuleType
    fun getModuleVersions(): String
    fun getModuleIntent(activity: ComponentActivity): Intent
}

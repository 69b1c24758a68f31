/*
 * Stores a camera liveport flag in default shared preferences under the key string that a resource
 * id resolves to.
 */
package com.torvenor.kyc_ml.mlkit

import android.content.Context

import androidx.preference.PreferenceManager

abstract class PreferenceUtils {
    companion object {
        fun setCameraLiveportEnabled(
            context: Context,
            isCameraLiveportEnabled: Boolean?,
            prefKeyId: Int
        ) {
            // A null flag leaves any stored value untouched; apply writes asynchronously.
            if (isCameraLiveportEnabled == null) return
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(context.getString(prefKeyId), isCameraLiveportEnabled)
                .apply()
        }
    }


}

/*
 * Debug logger whose tag and prefix match captureLogger exactly.
 */
package com.torvenor.kyc_ml.mlkit

import android.util.Log

internal val initialiseOnClickLogger = { message: String ->
    Log.d("TAG", "initializeOnClick: $message")
}

/*
 * Logs capture messages at debug level under the initializeOnClick prefix.
 */
package com.torvenor.kyc_ml.mlkit

import android.util.Log

internal val captureLogger = { message: String ->
    Log.d("TAG", "initializeOnClick: $message")
}

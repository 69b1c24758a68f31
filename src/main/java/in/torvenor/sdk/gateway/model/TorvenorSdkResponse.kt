package `in`.torvenor.sdk.gateway.model

import android.net.Uri

/**
 * A session's outcome as Torvenor reads it from TorvenorActivity's result extras.
 */
data class TorvenorSdkResponse(
    val customerIdentifier: String? = null,
    val documentId: String? = null,
    val reason: String? = null,
    val responseCode: Int? = null,
    val upiResponseCode: String? = null,
    val errorCode: Int? = null,
    val transactionId: String? = null,
    val shareCode: String? = null,
    val aadhaarXml: Uri? = null,
    val failingUrl: String? = null
)

/*
 * Wraps a status string with a non-null list of TorvenorAadhaarResponse entries.
 */
package com.melmeria.model.Response

data class TorvenorAadhaarKycResponse(
    val response:List<TorvenorAadhaarResponse>,
    val status: String
)

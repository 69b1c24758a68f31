/*
 * Carries two plain strings: a response and a status.
 */
package com.melmeria.model.Response

data class GetTorvenorDigilockerResponse(
    val response: String,
    val status: String
)

/*
 * Pairs a status string with a list of ExitResponse records.
 */
package com.melmeria.model.Response

data class ExitUserResponse(
    val response: List<ExitResponse>,
    val status: String
)

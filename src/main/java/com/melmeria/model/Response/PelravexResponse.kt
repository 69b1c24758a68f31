/*
 * Pairs a status string with a list of FinResponse entity IDs.
 */
package com.melmeria.model.Response

data class PelravexResponse(
    val response: List<FinResponse>,
    val status: String
)

/*
 * Pairs a status string with a list of DataResponse records.
 */
package com.melmeria.model.Response

data class LoanApplyResponse(
    val response: List<DataResponse>,
    val status: String
)

/*
 * Pairs a status string with a list of LeadStatusResponse records.
 */
package com.melmeria.model.Response

data class LoanLeadStatusResponse(
    val response: List<LeadStatusResponse>,
    val status: String
)

/*
 * Pairs a status string with a LoanResponse list that may be null, so check it before iterating.
 */
package com.melmeria.model.Response

data class CustomerLoanListResponse(
    val response: List<LoanResponse>?,
    val status: String
)

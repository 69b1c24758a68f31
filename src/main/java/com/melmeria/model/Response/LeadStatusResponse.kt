/*
 * Holds five string fields for one lead, including its status.
 */
package com.melmeria.model.Response

data class LeadStatusResponse(
    val createdDate: String,
    val customerID: String,
    val leadID: String,
    val loanRequeried: String,
    val status: String
)

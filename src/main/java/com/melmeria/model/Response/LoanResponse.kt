/*
 * Holds one lead's ID, date, city, state, monthly income and status, all as strings.
 */
package com.melmeria.model.Response

data class LoanResponse(
    val city: String,
    val leadID: String,
    val lead_Date: String,
    val monthlyIncome: String,
    val state: String,
    val status: String
)

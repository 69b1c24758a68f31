/*
 * Pairs an optional loan type with integer IDs for its name and icon.
 */
package com.melmeria.model.Response

data class LoanTypeResponse(
    val nameResId: Int,
    val loanType: LoanType?,
    val iconResId: Int
)

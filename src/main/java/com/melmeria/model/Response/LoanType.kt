/*
 * Names four loan kinds, which the type and profile response models can carry.
 */
package com.melmeria.model.Response

enum class LoanType {
    PERSONAL_LOAN, SHORT_TERM_LOAN, EMERGENCY_LOAN, CASH_LOAN
}

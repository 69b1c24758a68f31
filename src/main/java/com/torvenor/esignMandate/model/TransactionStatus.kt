/*
 * Lists the three outcomes that a UPI Status value can map to.
 */
package com.torvenor.esignMandate.model

enum class TransactionStatus {
    FAILURE, SUCCESS, SUBMITTED
}

/*
 * Holds one parsed UPI transaction; every field except transactionStatus may be null.
 */
package com.torvenor.esignMandate.model

data class TorvenorUpiTransactionDetails(
    val transactionId: String?,
    val responseCode: String?,
    val approvalRefNo: String?,
    val transactionStatus: TransactionStatus,
    val transactionRefId: String?,
    val amount: String?,
)

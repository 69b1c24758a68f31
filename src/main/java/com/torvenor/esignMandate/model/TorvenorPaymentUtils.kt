/*
 * Turns a UPI app's "&"-separated key=value response into a map and builds a
 * TorvenorUpiTransactionDetails from it, with amount always set to an empty string.
 */
package com.torvenor.esignMandate.model

import java.util.Locale

internal fun getMapFromQuery(queryString: String) = queryString.split("&").associate {
    val keyValue = it.split("=")
    // A pair without "=" throws IndexOutOfBoundsException, and for a repeated key associate keeps
    // the last value.
    keyValue[0] to keyValue[1]
}

internal fun getTransactionDetails(response: String): TorvenorUpiTransactionDetails {
    val map = getMapFromQuery(response)
    val txId = map["txnId"]
    val responseCode = map["responseCode"]
    val approvalRef = map["ApprovalRefNo"]
    val txnRefId = map["txnRef"]
    // A missing Status becomes FAILURE, but a value outside the enum, such as "PENDING", makes
    // valueOf throw IllegalArgumentException.
    val txStatus = TransactionStatus.valueOf(map["Status"]?.uppercase(Locale.getDefault()) ?: "FAILURE")
    return TorvenorUpiTransactionDetails(txId, responseCode, approvalRef, txStatus, txnRefId, "")
}

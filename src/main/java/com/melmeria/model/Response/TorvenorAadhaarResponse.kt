/*
 * Holds three non-null strings; data-class equality compares all three together.
 */
package com.melmeria.model.Response

data class TorvenorAadhaarResponse(
    val customerID:String,
    val customer_identifier:String,
    val k_id:String
)

/*
 * Holds one customer record: mostly strings, an integer otp, and a photo typed as Any, so it has
 * no fixed shape.
 */
package com.melmeria.model.Response

data class ExitResponse(
    val aadharNo: String,
    val customerID: String,
    val dob: String,
    val email: String,
    val logs: String,
    val mobile: String,
    val name: String,
    val otp: Int,
    val pancard: String,
    val photo: Any
)

/*
 * Holds nine non-null string fields; as a data class, equality and copy cover all nine.
 */
package com.melmeria.model.Response

data class DataResponse(
    val aadharNo: String,
    val customerID: String,
    val dob: String,
    val email: String,
    val leadID: String,
    val mobile: String,
    val name: String,
    val pancard: String,
    val digilocker: String
)

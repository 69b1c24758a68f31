/*
 * Carries a status string and a message string, both declared non-null.
 */
package com.melmeria.model.Response

data class DummyErrorResponse(
    val status:String,
    val message:String,

)

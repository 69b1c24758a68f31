package errors

import com.google.gson.annotations.SerializedName

/**
 * The UPI API's error body.
 */
data class ErrorResponse(
    @SerializedName("code")
    val code: String? = null,

    @SerializedName("message")
    val message: String? = null
)

/*
 * Gson model of a session response, holding a redirect URL, a session id and errors, plus an
 * unannotated message field with a fallback text.
 */
package `in`.pelravex.bankconnect.hybrid

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BankConnectSuccess(

    @Expose
    @SerializedName("redirect_url")
    val url: String?,

    @Expose
    @SerializedName("session_id")
    val sessionId: String?,

    @Expose
    @SerializedName("errors")
    val errors: Errors?,

    var message: String = "Something went wrong"
)

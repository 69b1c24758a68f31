/*
 * Gson fills error from whichever of five keys appears: api_key, link_id, from_date, to_date or
 * bank_name.
 */
package `in`.pelravex.bankconnect.hybrid

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Errors(
    @Expose
    @SerializedName(
        value = "api_key",
        alternate = ["link_id", "from_date", "to_date", "bank_name"]
    )
    val error: List<String>? = null,
)

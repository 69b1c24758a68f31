/*
 * Holds the values a client session request carries, shaped for Gson. Each private field is marked
 * @Expose and renamed with @SerializedName to the snake_case key the JSON uses. Every field is
 * nullable, and Gson leaves null fields out of its output by default.
 */
package `in`.pelravex.bankconnect.hybrid

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The properties are private, so outside code can set them only through the constructor and can't
 * read them back directly. The recurring tenure count and the frequency value are sent as numbers,
 * while the rest are strings.
 */
data class ClientSessionRequest(

    @Expose
    @SerializedName("link_id")
    private val linkId: String?,

    @Expose
    @SerializedName("api_key")
    private val apiKey: String?,

    @Expose
    @SerializedName("from_date")
    private val fromDate: String?,

    @Expose
    @SerializedName("to_date")
    private val toDate: String?,

    @Expose
    @SerializedName("bank_name")
    private val bankName: String?,

    @Expose
    @SerializedName("journey_mode")
    private val journeyMode: String?,

    @Expose
    @SerializedName("mode")
    private val mode: String?,

    @Expose
    @SerializedName("mobile_number")
    private val mobileNumber: String?,

    @Expose
    @SerializedName("aa_journey_mode")
    private val aaJourneyMode: String?,

    @Expose
    @SerializedName("aa_recurring_tenure_month_count")
    private val aaRecurringTenureMonthCount: Int?,

    @Expose
    @SerializedName("aa_recurring_frequency_unit")
    private val aaRecurringFrequencyUnit: String?,

    @Expose
    @SerializedName("aa_recurring_frequency_value")
    private val aaRecurringFrequencyValue: Int?
)

/*
 * Holds a payment status reply that Gson reads from JSON, with each snake_case key mapped by its
 * SerializedName annotation.
 */
package com.torvenor.digioupi.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key missing from the JSON leaves that field null.
 */
data class PaymentStatusResponse(

    @SerializedName("id")
    var id : String?= null,

    @SerializedName("response_code")
    var response_code : String?= null,

    @SerializedName("state")
    var state : String?= null,

    @SerializedName("status_description")
    var status_description : String?= null
)

package com.torvenor.digioupi.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing key stays null; icon in each AvailableUpiApp is
 * Transient and never filled from JSON.
 */
data class ReversePennyDropResponse(

    /**
     * Contains the list of information for the apps supporting the customer to open with the given intent urls.
     * */
    @SerializedName("available_upi_apps")
    var available_upi_apps: List<AvailableUpiApp> ?= null,

    /**
     * The intent url which the merchant app is supposed to open in other app.
     * */
    @SerializedName("intent_url")
    var intent_url : String ?= null,

    /**
     * Transaction reference
     * * */
    @SerializedName("transaction_ref")
    var transaction_ref : String?= null
)

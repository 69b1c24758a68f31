package com.torvenor.digioupi.data.model

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName

/**
 * UpiApp is the model class for apps list available on users device
 * app_name - Name of the upi application
 * handles - upi handles of the application
 * mandate_available - support mandate or not, mainly used for mandate service
 * package_name - package of the upi application
 * revoke_available - support revoke available
 * upi_payload_intent - upi intent for deep linking
 * icon - upi app icon
 */
data class AvailableUpiApp(
    @SerializedName("app_name")
    var app_name: String?= null,

    @SerializedName("handles")
    var handles: List<String>?= null,

    @SerializedName("mandate_available")
    var mandate_available: Boolean ?= null,

    @SerializedName("package_name")
    var package_name: String?= null,

    @SerializedName("revoke_available")
    var revoke_available: Boolean ?= null,

    @SerializedName("upi_payload_intent")
    var upi_payload_intent: String?= null,

    @Transient
    var icon: Bitmap?= null
)

/*
 * Has one value per native step: Aadhaar entry, OTP and share code.
 */
package com.torvenor.kyc_offline.ui

/**
 * The native screen shown over the UIDAI website.
 */
enum class OkycScreen {
    AADHAAR, OTP, SHARE_CODE
}

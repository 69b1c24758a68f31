/*
 * Implemented by the page that drives the website. Screens reach it through the view model's
 * okycListener, as AadhaarScreen does for refreshCaptcha.
 */
package com.torvenor.kyc_offline.interfaces

/**
 * What the native screens ask of the page that drives the UIDAI website (OfflineKycWebView).
 */
interface OkycListener {
    fun setAadhaarCaptcha(aadhaar: String?, captcha: String?)
    fun refreshCaptcha()
    fun resendOtp()
    fun downloadXml()
    fun setOtp(otp: String)
    fun focusAadhaarCode()
    fun focusCaptchaCode()
    fun focusShareCode()
    fun focusOtpCode()
    fun close(responseCode: Int, message: String, errorCode: Int, failingUrl: String?, permissions: String?)
}

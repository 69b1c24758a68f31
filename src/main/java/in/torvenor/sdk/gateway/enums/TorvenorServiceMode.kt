/*
 * The name goes into the journey URL's mode parameter and is parsed back from module inputs by
 * valueOf.
 */
package `in`.torvenor.sdk.gateway.enums

/**
 * How the customer authenticates: one-time code, fingerprint, face, or offline Aadhaar eKYC.
 */
enum class TorvenorServiceMode {
    OTP, FP, FACE, OKYC
}

/*
 * The names are matched exactly by valueOf on the journey's text.
 */
package `in`.torvenor.sdk.gateway.enums

/**
 * The native modules a journey can ask the gateway to open.
 */
enum class ModuleType {
    ESIGN_MANDATE, ESIGN_BIOMETRICS, KYC_NATIVE, KYC_OFFLINE, KYC_ML
}

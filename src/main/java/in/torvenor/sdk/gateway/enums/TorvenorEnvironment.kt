/*
 * Each value picks a different default host in TorvenorActivity.baseUrl.
 */
package `in`.torvenor.sdk.gateway.enums

/**
 * Which of the gateway's hosts a session runs against.
 */
enum class TorvenorEnvironment {
    SANDBOX, PRODUCTION
}

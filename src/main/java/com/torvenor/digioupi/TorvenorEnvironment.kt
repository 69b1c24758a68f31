package com.torvenor.digioupi

/**
 * To set environment mode
 */
enum class TorvenorEnvironment {

    /**
     * To do sandbox testing
     */
    SANDBOX,

    /**
     * To use production level transaction
     */
    PRODUCTION

}

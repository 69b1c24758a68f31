package com.torvenor.digioupi

/**
 * To set service mode such as Mandate or Reverse Penny Drop
 */
enum class TorvenorService {

    /**
     * This is for Setup UPI Autopay / Mandate Settings
     * */
    MANDATE,

    /**
     * This is for Account Verification
     * */
    REVERSE_PENNY_DROP
}

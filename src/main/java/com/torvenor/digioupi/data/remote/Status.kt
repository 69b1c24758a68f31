package com.torvenor.digioupi.data.remote

/**
 * TorvenorRepository only ever sets SUCCESS and ERROR; it produces none of the other values.
 */
enum class Status {
    LOADING,
    SUCCESS,
    ERROR,
    INIT,
    RETURNED,
    STARTED,
    PARTIAL
}

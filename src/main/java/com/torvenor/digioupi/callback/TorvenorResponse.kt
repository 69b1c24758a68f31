package com.torvenor.digioupi.callback

/**
 *
 * It has all required fields respect to torvenor transaction response
 *
 * */
class TorvenorResponse(var status: TorvenorTransactionStatus?, var data: Any?) {
    /**
     * This empty companion lets extensions be declared on TorvenorResponse.Companion.
     */
    companion object
}

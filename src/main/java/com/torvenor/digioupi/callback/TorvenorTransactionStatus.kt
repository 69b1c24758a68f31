package com.torvenor.digioupi.callback

/**
 * TorvenorCallback sets these from onSuccess, onFailure and onPartial respectively.
 */
enum class TorvenorTransactionStatus {

    /**
     * To indicate onSuccess payment status
     * */
    SUCCESS,

    /**
     * To indicate onFailure payment status
     * */
    FAILURE,

    /**
     * To indicate onPartial payment status
     * */
    PARTIAL

}

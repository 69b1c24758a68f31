package com.torvenor.digioupi.callback

import androidx.lifecycle.MutableLiveData
import com.torvenor.digioupi.events.TorvenorEventResponse

/**
 *
 * Torvenor callback response handler
 *
 *
 * try to use singleton instance and its returns live data
 * for update value from payment response
 *
 * Ex.
 * TorvenorCallback.register().transaction.observe(this) {
 *
 * }
 *
 *  To unregister,
 *
 * TorvenorCallback.register().transaction.removeObserver {
 *
 * }
 *
 * */
class TorvenorCallback private constructor() {

    /**
     * LiveData keeps only the latest value, and a newly added observer receives it at once,
     * including a result left from an earlier session.
     */
    val transaction = MutableLiveData<TorvenorResponse>()
    val transactionEvents = MutableLiveData<TorvenorEventResponse>()

    /**
     * implement what ever you want using TorvenorResponse model class
     * */
    fun onSuccess(message: Any?) {
        // Assigning value must happen on the main thread; LiveData throws otherwise.
        transaction.value = TorvenorResponse(
            status = TorvenorTransactionStatus.SUCCESS,
            data = message
        )
    }

    /**
     * implement what ever you want using TorvenorResponse model class
     * */
    fun onFailure(message: Any?) {
        transaction.value = TorvenorResponse(
            status = TorvenorTransactionStatus.FAILURE,
            data = message
        )
    }

    /**
     * implement what ever you want using TorvenorResponse model class
     * */
    fun onPartial(message: Any?) {
        transaction.value = TorvenorResponse(
            status = TorvenorTransactionStatus.PARTIAL,
            data = message
        )
    }

    /**
     * implement what ever you want using TorvenorEventResponse model class
     * */
    fun onEvent(message: Any?) {
        transactionEvents.value = TorvenorEventResponse(
            event = message
        )
    }

    companion object {
        @Volatile
        private var instance: TorvenorCallback? = null

        /**
         * Double-checked locking on the Volatile field gives one shared instance per process;
         * every call returns it and registers nothing.
         */
        fun register() =
            instance ?: synchronized(this) {
                instance ?: TorvenorCallback().also { instance = it }
            }
    }
}

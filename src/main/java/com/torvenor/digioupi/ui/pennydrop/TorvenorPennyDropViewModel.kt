/*
 * Holds the state for the penny-drop screen: observable fields and LiveData that the UI and the
 * two collectors read and write. checkPaymentStatus shows a wait-for-bank loading state and then,
 * after a growing delay, asks the repository about paymentId, passing results to
 * PennyDropFirstCollector. retryClicked either polls the status again for a returned payment or,
 * after a 3-second loading pause, fetches the reverse penny-drop UPI list for nachId into
 * PennyDropSecondCollector. buildResponse turns paymentState and errorMessage into a
 * TorvenorUpiResponse.
 */
package com.torvenor.digioupi.ui.pennydrop

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvenor.digioupi.callback.TorvenorCallback
import com.torvenor.digioupi.callback.TorvenorUpiResponse
import com.torvenor.digioupi.data.remote.Status
import com.torvenor.digioupi.data.repository.TorvenorRepository
import com.torvenor.digioupi.events.TorvenorUPIEvents
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.ApiResponse
import com.torvenor.digioupi.data.model.AvailableUpiApp
import app.valnelia.PennyDropFirstCollector
import app.valnelia.PennyDropSecondCollector

class TorvenorPennyDropViewModel(val torvenorUpiRepository: TorvenorRepository) : ViewModel() {

    /**
     * Private and only ever doubled before a poll, so the waits run 2000, 4000, 8000 ms and so on.
     */
    private var pollDelayMillis = 1000L


    val isLoading =
        ObservableBoolean(false)
    val responseSource =
        MutableLiveData<ApiResponse>()
    /**
     * The same LiveData object as responseSource, exposed under a second name.
     */
    val response: MutableLiveData<ApiResponse> = responseSource

    val paymentState = ObservableField("")
    val errorMessage = ObservableField("")

    var nachId: String? = null
    var paymentId: String? = null
    val isReturned =
        ObservableBoolean(false)

    val statusLiveData = MutableLiveData<ApiResponse>()
    var isChecking = false
    var lastResponse: ApiResponse? = null
    var retryCount = 0
    var pollCount = 0
    val maxRetries = 3
    val resultLiveData = MutableLiveData<ApiResponse>()
    val eventLiveData = MutableLiveData<Any?>()
    val upiAppsLiveData = MutableLiveData<List<AvailableUpiApp>>()
    val selectedAppLiveData = MutableLiveData<AvailableUpiApp>()
    val cancelledLiveData = MutableLiveData<Boolean>()
    val canLaunch = ObservableBoolean(true)
    var initialized = false

    /**
     * Each call increments pollCount and shows the bank-wait message before polling starts.
     */
    fun checkPaymentStatus() {
        pollCount++

        statusLiveData.value = ApiResponse(
            Status.LOADING,
            null,
            "Awaiting response from bank\nPlease do not press back or close this window.",
            null
        )

        viewModelScope.launch {
            // The delay is doubled before waiting, so even the first poll waits 2000 ms.
            pollDelayMillis *= 2
            delay(pollDelayMillis)
            // PennyDropFirstCollector handles the result. A null paymentId is sent as the text
            // null.
            torvenorUpiRepository.checkPaymentStatus(paymentId.toString()).collect(PennyDropFirstCollector(this@TorvenorPennyDropViewModel))
        }
    }

    fun buildResponse(message: String, code: Int): TorvenorUpiResponse {
        val response = TorvenorUpiResponse()
        // Falls back to errorMessage when paymentState is empty.
        response.status =
            if (paymentState.get()?.isEmpty() == true) errorMessage.get() else paymentState.get()
        // The message is replaced only when paymentState is non-empty and equals UNKNOWN, ignoring
        // case.
        if (paymentState.get()?.isEmpty() != true && paymentState.get().equals("UNKNOWN", true)) {
            response.message = errorMessage.get()
        } else {
            response.message = message
        }
        response.statusCode = code
        response.nachId = nachId
        return response
    }

    fun retryClicked(data: String?) {
        // Counted on every call, whichever branch runs below.
        retryCount++
        TorvenorCallback.register().onEvent(TorvenorUPIEvents("Retry", data.toString()))
        // A returned payment is marked RETURNED and polled again. Otherwise the UPI app list is
        // fetched again.
        if (isReturned.get()) {
            lastResponse = ApiResponse(Status.RETURNED, null, null, null)
            checkPaymentStatus()
        } else {
            statusLiveData.value = ApiResponse(
                Status.LOADING,
                null,
                "Loading",
                null
            )
            viewModelScope.launch {
                // Loading is shown for 3 seconds before the fetch starts. A null nachId is sent as
                // the text null.
                delay(3000)
                statusLiveData.value = ApiResponse(
                    Status.LOADING,
                    null,
                    "Loading",
                    null
                )
                viewModelScope.launch {
                    torvenorUpiRepository.getReversePennyDropUPIList(nachId.toString()).collect(PennyDropSecondCollector(this@TorvenorPennyDropViewModel))
                }
            }
        }
    }
}

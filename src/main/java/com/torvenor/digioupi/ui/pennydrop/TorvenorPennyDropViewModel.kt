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
import valnelia.PaymentStatusCollector
import valnelia.ReversePennyDropUpiListCollector

class TorvenorPennyDropViewModel(val torvenorUpiRepository: TorvenorRepository) : ViewModel() {

    /**
     * Doubled before every wait and never reset. The first check waits 2000 ms, then 4000 ms, then
     * 8000 ms.
     */
    private var pollDelayMillis = 1000L


    val isLoading =
        ObservableBoolean(false)
    val responseSource =
        MutableLiveData<ApiResponse>()
    /**
     * Same instance as responseSource, not a copy.
     */
    val response: MutableLiveData<ApiResponse> = responseSource

    val statusText = ObservableField("")
    val fallbackMessage = ObservableField("")

    var nachId: String? = null
    var paymentId: String? = null
    val isReturned =
        ObservableBoolean(false)

    val statusLiveData = MutableLiveData<ApiResponse>()
    var isChecking = false
    private var pendingResponse: ApiResponse? = null
    private var retryCount = 0
    private var checkCount = 0
    private val retryLimit = 3
    val resultLiveData = MutableLiveData<ApiResponse>()
    val eventLiveData = MutableLiveData<Any?>()

    /**
     * Each call increments checkCount and shows the bank-wait message before polling starts.
     */
    fun checkPaymentStatus() {
        checkCount++

        statusLiveData.value = ApiResponse(
            Status.LOADING,
            null,
            "Awaiting response from bank\nPlease do not press back or close this window.",
            null
        )

        viewModelScope.launch {
            pollDelayMillis *= 2
            delay(pollDelayMillis)
            // PaymentStatusCollector handles the result. A null paymentId is sent as the text
            // null.
            torvenorUpiRepository.checkPaymentStatus(paymentId.toString()).collect(PaymentStatusCollector(this@TorvenorPennyDropViewModel))
        }
    }

    fun buildUpiResponse(message: String, code: Int): TorvenorUpiResponse {
        val response = TorvenorUpiResponse()
        // Falls back to fallbackMessage when statusText is empty.
        response.status =
            if (statusText.get()?.isEmpty() == true) fallbackMessage.get() else statusText.get()
        // The message is replaced only when statusText is non-empty and equals UNKNOWN, ignoring
        // case.
        if (statusText.get()?.isEmpty() != true && statusText.get().equals("UNKNOWN", true)) {
            response.message = fallbackMessage.get()
        } else {
            response.message = message
        }
        response.statusCode = code
        response.nachId = nachId
        return response
    }

    fun retryClicked(data: String?) {
        retryCount++
        TorvenorCallback.register().onEvent(TorvenorUPIEvents("Retry", data.toString()))
        // A returned payment goes back into status polling with a RETURNED response pending.
        // Otherwise the UPI list is fetched again after a 3000 ms wait.
        if (isReturned.get()) {
            pendingResponse = ApiResponse(Status.RETURNED, null, null, null)
            checkPaymentStatus()
        } else {
            statusLiveData.value = ApiResponse(
                Status.LOADING,
                null,
                "Loading",
                null
            )
            viewModelScope.launch {
                delay(3000)
                statusLiveData.value = ApiResponse(
                    Status.LOADING,
                    null,
                    "Loading",
                    null
                )
                viewModelScope.launch {
                    torvenorUpiRepository.getReversePennyDropUPIList(nachId.toString()).collect(ReversePennyDropUpiListCollector(this@TorvenorPennyDropViewModel))
                }
            }
        }
    }
}

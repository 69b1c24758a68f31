/*
 * Holds the UPI screen's state and drives fetching of the UPI app list for a mandate. getUPIList
 * and retryClicked both request the list from the repository keyed by nachId. They hand the
 * resulting flow to collector objects that receive this view model, so the collectors,
 * checkTransactionStatus and the UI all share its LiveData, observable fields and counters. The
 * retry counters and delayMs are plain mutable fields that keep their values across calls.
 */
package com.torvenor.digioupi.ui.upiscreen

import adapter.UpiFirstCollector
import adapter.UpiSecondCollector
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiResponse
import com.torvenor.digioupi.data.model.AvailableUpiApp
import com.torvenor.digioupi.callback.TorvenorCallback
import com.torvenor.digioupi.callback.TorvenorUpiResponse
import com.torvenor.digioupi.data.remote.Status
import com.torvenor.digioupi.data.repository.TorvenorRepository
import com.torvenor.digioupi.events.TorvenorUPIEvents
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

 class TorvenorUpiViewModel(val torvenorUpiRepository: TorvenorRepository) : ViewModel() {
    val maxRetries = 3

     val responseLiveData = MutableLiveData<ApiResponse>()
    val transactionResponse = MutableLiveData<ApiResponse>()
    val transactionStatusLiveData = MutableLiveData<String>()
    val transactionStatus: LiveData<String> = transactionStatusLiveData
    private val statusMessage = MutableLiveData<String>()
    val isLoading = ObservableBoolean(false)
    val isRetryEnabled = ObservableBoolean(false)
    val statusText = ObservableField("")
    val errorMessage = ObservableField("")
    val events = MutableLiveData<TorvenorUPIEvents>()
    val upiAppsLiveData = MutableLiveData<List<AvailableUpiApp>>()
    val selectedAppLiveData = MutableLiveData<AvailableUpiApp>()
    val transactionCancelled = MutableLiveData<Boolean>()
    val returnedFromApp = ObservableBoolean(false)
    val canLaunchApp = ObservableBoolean(true)
    var initialized = false

    var delayMs = 1000L
    var nachId: String? = null
    var paymentResponse: ApiResponse? = null

    private var isRetrying: Boolean = false
    var retryCount: Int = 0
    var pollAttempts = 0
    /**
     * Builds the result handed back to callers. The status is statusText, or errorMessage when
     * statusText is empty, alongside the given message, code and the current nachId.
     */
    fun buildResponse(message:String,statusCode:Int): TorvenorUpiResponse {
        val response= TorvenorUpiResponse()
        response.status= if (statusText.get() == "") {
            errorMessage.get()
        } else {
            statusText.get()
        }
        response.message=message
        response.statusCode=statusCode
        response.nachId=nachId
        return response
    }

    suspend fun getUPIList() {
        // Calling nachId.toString() turns a null id into the text "null" rather than failing.
        torvenorUpiRepository.getUPIList(nachId.toString()).collect(UpiFirstCollector(this))
    }

    fun retryClicked(module: String?) {
        // Counts the retry and reports a Retry event tagged with the module name before reloading.
        retryCount++
        val callback = TorvenorCallback.register()
        callback.onEvent(
            TorvenorUPIEvents("Retry", module.toString())
        )
        // LOADING is posted at once and again after the three-second wait, and only then is the
        // list refetched through the second collector inside a nested launch.
        responseLiveData.value = ApiResponse(Status.LOADING, null, "Loading", null)
        viewModelScope.launch {
            delay(3000)
            responseLiveData.value = ApiResponse(Status.LOADING, null, "Loading", null)
            viewModelScope.launch {
                torvenorUpiRepository.getUPIList(nachId.toString())
                    .collect(UpiSecondCollector(this@TorvenorUpiViewModel))
            }
        }
    }
}

package com.torvenor.digioupi.ui.upiscreen

import adapter.UpiSecondCollector
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiResponse
import com.torvenor.digioupi.callback.TorvenorCallback
import com.torvenor.digioupi.callback.TorvenorUpiResponse
import com.torvenor.digioupi.data.remote.Status
import com.torvenor.digioupi.data.repository.TorvenorRepository
import com.torvenor.digioupi.events.TorvenorUPIEvents
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

 class TorvenorUpiViewModel(val torvenorUpiRepository: TorvenorRepository) : ViewModel() {
    val maxRetries = 3

     val upiListResponse = MutableLiveData<ApiResponse>()
    val transactionResponse = MutableLiveData<ApiResponse>()
    val transactionStatusLiveData = MutableLiveData<String>()
    val transactionStatus: LiveData<String> = transactionStatusLiveData
    private val statusMessage = MutableLiveData<String>()
    val isLoading = ObservableBoolean(false)
    val isRetryEnabled = ObservableBoolean(false)
    val statusText = ObservableField("")
    val fallbackStatusText = ObservableField("")
    val events = MutableLiveData<TorvenorUPIEvents>()

    var delayMs = 1000L
    var nachId: String? = null
    var lastResponse: ApiResponse? = null

    private var isRetrying: Boolean = false
    var retryCount: Int = 0
    var pollCount = 0
    fun createResponse(message:String,statusCode:Int): TorvenorUpiResponse {
        val response= TorvenorUpiResponse()
        response.status= if (statusText.get() == "") {
            fallbackStatusText.get()
        } else {
            statusText.get()
        }
        response.message=message
        response.statusCode=statusCode
        response.nachId=nachId
        return response
    }

    fun retryClicked(module: String?) {
        retryCount++
        val callback = TorvenorCallback.register()
        callback.onEvent(
            TorvenorUPIEvents("Retry", module.toString())
        )
        upiListResponse.value = ApiResponse(Status.LOADING, null, "Loading", null)
        viewModelScope.launch {
            delay(3000)
            upiListResponse.value = ApiResponse(Status.LOADING, null, "Loading", null)
            viewModelScope.launch {
                torvenorUpiRepository.getUPIList(nachId.toString())
                    .collect(UpiSecondCollector(this@TorvenorUpiViewModel))
            }
        }
    }
}

/*
 * Holds the profile screen's server results as LiveData streams wrapped in Resource, and starts
 * the happy-customer load when it is created. Each stream pairs a private MutableLiveData with a
 * read-only LiveData view. Loaders post LOADING and then a result from viewModelScope, so any work
 * still running is cancelled when the view model is cleared.
 */
package com.melmeria.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melmeria.di.NetworkRepository
import com.melmeria.model.Response.DocumentUploadFetchResponse
import com.melmeria.model.Response.ItemData
import com.melmeria.model.Response.LoanLeadStatusResponse
import com.melmeria.model.Response.ProfileResponse
import com.melmeria.utils.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val networkRepository: NetworkRepository,
) : ViewModel() {


    private val _profileResponse: MutableLiveData<Resource<List<ProfileResponse>>> = MutableLiveData()
    val profileResponse: LiveData<Resource<List<ProfileResponse>>> = _profileResponse

    private val _documentUploadFetchResponse: MutableLiveData<Resource<DocumentUploadFetchResponse>> = MutableLiveData()
    val documentUploadFetchResponse: LiveData<Resource<DocumentUploadFetchResponse>> = _documentUploadFetchResponse

    private val _loanLeadStatusResponse = MutableLiveData<Resource<LoanLeadStatusResponse>>()
    val loanLeadStatusResponse: LiveData<Resource<LoanLeadStatusResponse>> = _loanLeadStatusResponse

    private val _itemData = MutableLiveData<Resource<List<ItemData>>>()
    val itemData: LiveData<Resource<List<ItemData>>> = _itemData

    val url = MutableLiveData<String>()
    val title = MutableLiveData<String>()

    /**
     * Runs once per view model instance, so a recreated fragment view does not start the load
     * again.
     */
    init {

        getHappyCustomer()
        getProfile()
    }

    fun fetchDocuments(customerId: String) = viewModelScope.launch {
        _documentUploadFetchResponse.postValue(Resource.LOADING())

    }

    fun leadStatus(customerId: String) = viewModelScope.launch {
        // postValue hands values to the main thread, so when both posts land before dispatch,
        // observers may see only the final value.
        _loanLeadStatusResponse.postValue(Resource.LOADING())
        // The repository's Resource is posted unchanged, so success or failure is whatever that
        // result reports.
        _loanLeadStatusResponse.postValue(networkRepository.leadStatus(customerId))
    }

    /**
     * Resets the stream to DEFAULT, so a later observer receives DEFAULT instead of the last
     * lead-status result.
     */
    fun clearDataLeadStatus() =
        _loanLeadStatusResponse.postValue(Resource.DEFAULT())


    private fun getProfile() {
    }

    private fun getHappyCustomer() {
        viewModelScope.launch {
            _itemData.postValue(Resource.LOADING())
            // The repository result is wrapped as SUCCESS here, unlike leadStatus, which forwards
            // the repository's own Resource.
            _itemData.postValue(Resource.SUCCESS(networkRepository.getHappyCustomer()))
        }
    }

}

/*
 * Validates the login form and requests an OTP through the injected repository, exposing the
 * result, validation errors and a countdown as LiveData. generateOtp checks email, mobile and name
 * in that order. It posts the first failure to errorMessage and stops there. Only when all three
 * pass does it post LOADING and then the repository's result to loginResponse. startTimer posts
 * one value per second into remainingTime, and the clear methods reset the observed values to
 * DEFAULT, an empty string or 0.
 */
package com.melmeria.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melmeria.di.NetworkRepository
import com.melmeria.model.Response.ExitUserResponse
import com.melmeria.utils.Resource
import com.melmeria.utils.xtnValidMobileNumber
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(private val networkRepository: NetworkRepository) :
    ViewModel() {

    private val _loginResponse = MutableLiveData<Resource<ExitUserResponse>>()
    val loginResponse: LiveData<Resource<ExitUserResponse>> get() = _loginResponse

    private val _remainingTime = MutableLiveData<Int>()
    val remainingTime: LiveData<Int> = _remainingTime

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    val otp = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val mobile = MutableLiveData<String>()
    val name = MutableLiveData<String>()

    /**
     * Checks stop at the first failure, so a blank email reports only the email message even when
     * mobile and name are empty too; appID is passed through without any check.
     */
    fun generateOtp(email: String, mobile: String, name: String, appID: String) {
        if (email.isBlank()) {
            _errorMessage.postValue("Please enter email address")
            return
        }
        if (!isEmailValid(email)) {
            _errorMessage.postValue("Please enter a valid email address")
            return
        }
        if (mobile.isEmpty()) {
            _errorMessage.postValue("Please enter mobile number")
            return
        }
        if (!mobile.xtnValidMobileNumber()) {
            _errorMessage.postValue("Please enter valid mobile number")
            return
        }
        if (name.isEmpty()) {
            _errorMessage.postValue("Please enter name")
            return
        }

        // Posting LOADING just before the repository call lets observers show progress until the
        // result replaces it; nothing reaches loginResponse when validation fails.
        viewModelScope.launch {
            _loginResponse.postValue(Resource.LOADING())
            _loginResponse.postValue(networkRepository.generateOtp(email, mobile, name, appID))
        }
    }

    private fun isEmailValid(email: String): Boolean {
        return email.matches(Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$"))
    }

    fun startTimer() {
        // A countdown still running is stopped first, so only one posts at a time.
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            // Posts 40, 39 … 0, which is 41 values one second apart; after 0 it waits one more
            // second before the loop ends.
            var time = 40
            while (time >= 0) {
                _remainingTime.postValue(time)
                delay(1000L)
                time--
            }
        }
    }

    /**
     * Unlike clearLoginResponse, this also blanks errorMessage, so an old validation message is
     * not shown again.
     */
    fun clearApplyResponse() {
        _loginResponse.postValue(Resource.DEFAULT())
        _errorMessage.postValue("")
    }

    fun clearLoginResponse() {
        _loginResponse.postValue(Resource.DEFAULT())
    }

    private var timerJob: Job? = null

    fun clearTimer() {
        _remainingTime.postValue(0)
    }
}

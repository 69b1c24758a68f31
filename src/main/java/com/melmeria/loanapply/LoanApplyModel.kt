/*
 * Collects a loan applicant's form input, validates it, and makes the network calls for the loan
 * application, document uploads, lead status and Digilocker-related requests. Each request method
 * launches a coroutine in viewModelScope, posts Resource.LOADING to its own private
 * MutableLiveData, awaits the NetworkRepository call and posts the returned Resource. The screen
 * reads that result through the matching read-only LiveData. The view writes form values into
 * public MutableLiveData fields, which basicDetails reads before calling applyLoan. The clear
 * methods post Resource.DEFAULT and an empty error so that a result already handled is not shown
 * again.
 */
package com.melmeria.loanapply

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melmeria.di.MyPreference
import com.melmeria.di.NetworkRepository
import com.melmeria.model.Response.TorvenorAadhaarKycResponse
import com.melmeria.model.Response.DocumentUploadResponse
import com.melmeria.model.Response.PelravexResponse
import com.melmeria.model.Response.GetTorvenorDigilockerResponse
import com.melmeria.model.Response.LoanApplyResponse
import com.melmeria.model.Response.LoanLeadStatusResponse
import com.melmeria.model.Response.LoanTypeResponse
import com.melmeria.utils.NetworkUtils
import com.melmeria.utils.Resource
import com.melmeria.utils.fileToMultipartBodyPart
import com.melmeria.utils.isEligibleAge
import com.melmeria.utils.saveToFile
import com.melmeria.utils.xtnValidAadhaarNumber
import com.melmeria.utils.xtnValidEmailAddress
import com.melmeria.utils.xtnValidMobileNumber
import com.melmeria.utils.xtnValidPanCardNumber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Hilt builds this ViewModel and passes NetworkRepository in through the constructor, and every
 * request goes through that one repository instance.
 */
@HiltViewModel
class LoanApplyModel @Inject constructor(private val networkRepository: NetworkRepository) :
    ViewModel() {

    @Inject
    lateinit var sharedPreferences: MyPreference

    /**
     * Only this class writes each private MutableLiveData, and the public LiveData paired with it
     * gives observers a read-only view of the same object. Per request, the sequence is LOADING,
     * then the repository's result, then DEFAULT once a clear method runs.
     */
    private val _loanApplyResponse = MutableLiveData<Resource<LoanApplyResponse>>()
    val loanApplyResponse: LiveData<Resource<LoanApplyResponse>> = _loanApplyResponse

    private val _loanTypeResponse = MutableLiveData<Resource<List<LoanTypeResponse>>>()
    val loanTypeResponse: LiveData<Resource<List<LoanTypeResponse>>> = _loanTypeResponse

    private val _loanLeadStatusResponse = MutableLiveData<Resource<LoanLeadStatusResponse>>()
    val loanLeadStatusResponse: LiveData<Resource<LoanLeadStatusResponse>> = _loanLeadStatusResponse

    private val _panUploadResponse = MutableLiveData<Resource<DocumentUploadResponse>>()
    val panUploadResponse: LiveData<Resource<DocumentUploadResponse>> = _panUploadResponse

    private val _aadhaarFrontUploadResponse = MutableLiveData<Resource<DocumentUploadResponse>>()
    val aadhaarFrontUploadResponse: LiveData<Resource<DocumentUploadResponse>> = _aadhaarFrontUploadResponse

    private val _aadhaarBackUploadResponse = MutableLiveData<Resource<DocumentUploadResponse>>()
    val aadhaarBackUploadResponse: LiveData<Resource<DocumentUploadResponse>> = _aadhaarBackUploadResponse

    private val _selfieUploadResponse = MutableLiveData<Resource<DocumentUploadResponse>>()
    val selfieUploadResponse: LiveData<Resource<DocumentUploadResponse>> = _selfieUploadResponse

    private val _torvenorAadhaarKycResponse = MutableLiveData<Resource<TorvenorAadhaarKycResponse>>()
    val torvenorAadhaarKycResponse: LiveData<Resource<TorvenorAadhaarKycResponse>> = _torvenorAadhaarKycResponse

    /**
     * Holds the result of getTorvenorDigilockerData, while torvenorDigilocker writes to
     * _torvenorAadhaarKycResponse above.
     */
    private val _getTorvenorDigilockerResponse = MutableLiveData<Resource<GetTorvenorDigilockerResponse>>()
    val getTorvenorDigilockerResponse: LiveData<Resource<GetTorvenorDigilockerResponse>> = _getTorvenorDigilockerResponse

    private val _pelravexResponse = MutableLiveData<Resource<PelravexResponse>>()
    val pelravexResponse: LiveData<Resource<PelravexResponse>> = _pelravexResponse

    /**
     * These fields start with no value, so validation checks both null and "" for each one before
     * using it.
     */
    val name = MutableLiveData<String>()
    val mobile = MutableLiveData<String>()
    val pan = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val dateOfBirth = MutableLiveData<String>()
    val aadhaar = MutableLiveData<String>()
    val gender = MutableLiveData<String>()
    val message = MutableLiveData<String>()

    /**
     * Holds one validation or connectivity message at a time, and a later post replaces the
     * earlier one.
     */
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    /**
     * Gender is not checked in basicDetails, so if none is chosen applyLoan sends "".
     */
    val genderOptions = listOf( "Male", "Female","Other")

    /**
     * The upload methods take their Uri as an argument and do not read these fields.
     * clearSelectedImages resets them to null.
     */
    val aadhaarFrontUriLiveData = MutableLiveData<Uri?>()
    val aadhaarBackUriLiveData = MutableLiveData<Uri?>()
    val panUploadUriLiveData = MutableLiveData<Uri?>()
    val selfieUriLiveData = MutableLiveData<Uri?>()

    /**
     * Checks run in a fixed order and stop at the first failure, so each call posts only one
     * message. For example, an empty name with a bad mobile reports only "please fill name". The
     * age check runs before the mobile format check, so an applicant who fails both sees the age
     * message.
     */
    fun basicDetails(context: Context) {
        if (name.value == "" || name.value == null)
            _errorMessage.postValue("please fill name")
        else if (mobile.value == "" || mobile.value == null)
            _errorMessage.postValue("please fill mobile")
        else if (dateOfBirth.value== "" || dateOfBirth.value== null || dateOfBirth.value == "Date of Birth")
            _errorMessage.postValue("please select your date of birth")
        else if (!isEligibleAge(dateOfBirth.value.toString()))
            _errorMessage.postValue("You must be between 25 and 55 years old to apply for a loan.")
        else if (!xtnValidMobileNumber(mobile.value.toString()))
            _errorMessage.postValue("please fill valid mobile number")
        else if (pan.value == "" || pan.value == null)
            _errorMessage.postValue("please fill pan number")
        else if (!xtnValidPanCardNumber(pan.value.toString()))
            _errorMessage.postValue("please fill valid pan number")
        else if (email.value == "" || email.value == null)
            _errorMessage.postValue("please fill email")
        else if (!xtnValidEmailAddress(email.value.toString()))
            _errorMessage.postValue("please fill valid email")
        else if (aadhaar.value == "" || aadhaar.value == null)
            _errorMessage.postValue("please fill aadhaar number")
        else if (!xtnValidAadhaarNumber(aadhaar.value.toString()))
            _errorMessage.postValue("please fill valid aadhaar number")
        else {
            if (!NetworkUtils.isInternetAvailable(context))
                _errorMessage.postValue("Please check your internet connection")
            else
                applyLoan()
        }
    }


    /**
     * Null form values become "" through orEmpty, and fixed "default" strings fill the remaining
     * positional arguments of NetworkRepository.applyLoan. Calling this directly skips the checks
     * in basicDetails.
     */
    fun applyLoan() {
        viewModelScope.launch {
            _loanApplyResponse.postValue(Resource.LOADING())
            val response = networkRepository.applyLoan(
                name.value.orEmpty(), mobile.value.orEmpty(), pan.value.orEmpty(), dateOfBirth.value.orEmpty(), "default", "default", "default", email.value.orEmpty(), gender.value.orEmpty(), "default",
                aadhaar.value.orEmpty(), "default", "default", "default", "default", "default", "default", "default")
            // The repository's Resource is posted as returned, so both success and error reach
            // observers through loanApplyResponse.
            _loanApplyResponse.postValue(response)
        }
    }


    /**
     * Calendar months are zero-based, so a picker result of (1990, 0, 5) is stored as
     * "1990-01-05". Only the date part is formatted, so the time of day that Calendar.getInstance
     * carries has no effect.
     */
    fun onDateSelected(selectedYear: Int, selectedMonth: Int, selectedDay: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(selectedYear, selectedMonth, selectedDay)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // This uses setValue, so it must run on the main thread, unlike the postValue calls
        // elsewhere in this class.
        dateOfBirth.value = dateFormat.format(calendar.time)
    }

    /**
     * Copies the picked image to a file through the ContentResolver. It then sends the customer id
     * as a text/plain part and the file as a multipart part named "viFile".
     */
    fun sendDocumentPan(contentResolver: ContentResolver, customerID: String, imageUriPan: Uri) =
        viewModelScope.launch {
            try {
                // If saveToFile returns null, the coroutine ends before LOADING is posted, so
                // panUploadResponse keeps whatever value it had.
                val file = saveToFile(contentResolver, imageUriPan) ?: return@launch
                val customerIDRequestBody = customerID.toRequestBody("text/plain".toMediaTypeOrNull())
                val filePart = file.fileToMultipartBodyPart("viFile")
                // LOADING is posted only after the file and request parts are built, so observers
                // see no loading state during the local copy step.
                _panUploadResponse.postValue(Resource.LOADING())
                val response = networkRepository.panUpload(customerIDRequestBody, filePart)
                _panUploadResponse.postValue(response)
            } catch (e: Exception) {
                // upload failures are ignored
            }
        }

    /**
     * This follows the same flow as sendDocumentPan, with a "selfie" file name, and it prints the
     * exception instead of ignoring it silently.
     */
    fun uploadSelfie(contentResolver: ContentResolver, customerID: String, selfieUri: Uri) =
        viewModelScope.launch {
            try {
                val file = saveToFile(contentResolver, selfieUri, "selfie") ?: return@launch
                val customerIDRequestBody = customerID.toRequestBody("text/plain".toMediaTypeOrNull())
                val filePart = file.fileToMultipartBodyPart("viFile")
                _selfieUploadResponse.postValue(Resource.LOADING())
                val response = networkRepository.uploadSelfie(customerIDRequestBody, filePart)
                _selfieUploadResponse.postValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    /**
     * Follows the same steps as sendDocumentPan, but calls aadhaarFrontUpload and writes to the
     * front-side Aadhaar stream.
     */
    fun sendAaFrontDocument(contentResolver: ContentResolver, customerID: String, imageUri: Uri) =
        viewModelScope.launch {
            try {
                val file = saveToFile(contentResolver, imageUri) ?: return@launch
                val customerIDRequestBody = customerID.toRequestBody("text/plain".toMediaTypeOrNull())
                val filePart = file.fileToMultipartBodyPart("viFile")
                _aadhaarFrontUploadResponse.postValue(Resource.LOADING())
                val response = networkRepository.aadhaarFrontUpload(customerIDRequestBody, filePart)
                _aadhaarFrontUploadResponse.postValue(response)
            } catch (e: Exception) {
                // upload failures are ignored
            }
        }

    /**
     * Follows the same steps for the back side. Its own LiveData lets front and back results
     * arrive independently, even when both uploads run at once.
     */
    fun sendAaBackDocument(contentResolver: ContentResolver, customerID: String, imageUri: Uri) =
        viewModelScope.launch {
            try {
                val file = saveToFile(contentResolver, imageUri) ?: return@launch
                val customerIDRequestBody = customerID.toRequestBody("text/plain".toMediaTypeOrNull())
                val filePart = file.fileToMultipartBodyPart("viFile")
                _aadhaarBackUploadResponse.postValue(Resource.LOADING())
                val response = networkRepository.aadhaarBackUpload(customerIDRequestBody, filePart)
                _aadhaarBackUploadResponse.postValue(response)
            } catch (e: Exception) {
                // upload failures are ignored
            }
        }

    fun leadStatus(customerId: String) =
        viewModelScope.launch {
            _loanLeadStatusResponse.postValue(Resource.LOADING())
            val response = networkRepository.leadStatus(customerId)
            _loanLeadStatusResponse.postValue(response)
        }

    /**
     * The result goes to torvenorAadhaarKycResponse, not getTorvenorDigilockerResponse, and
     * clearEsignKycResponse resets it.
     */
    fun torvenorDigilocker(customerID: String) =
        viewModelScope.launch {
            _torvenorAadhaarKycResponse.postValue(Resource.LOADING())
            val response = networkRepository.torvenorDigilocker(customerID)
            _torvenorAadhaarKycResponse.postValue(response)
        }

    /**
     * Passes kid through unchanged and writes to getTorvenorDigilockerResponse.
     */
    fun getTorvenorDigilockerData(kid: String) =
        viewModelScope.launch {
            _getTorvenorDigilockerResponse.postValue(Resource.LOADING())
            val response = networkRepository.getTorvenorDigilockerData(kid)
            _getTorvenorDigilockerResponse.postValue(response)
        }

    /**
     * All six arguments are passed through in the same order. Every parameter is a String, so a
     * swapped argument at a call site would still compile.
     */
    fun pelravex(customerID: String, sessionId: String, leadId: String, entityID: String, errorType: String, linkId: String) =
        viewModelScope.launch {
            _pelravexResponse.postValue(Resource.LOADING())
            val response = networkRepository.pelravex(customerID, sessionId, leadId, entityID, errorType, linkId)
            _pelravexResponse.postValue(response)
        }

    /**
     * LiveData redelivers its last value to each new observer. Resetting to DEFAULT and "" keeps a
     * stale pelravex result or error from firing again.
     */
    fun pelravexClearData(){
        _errorMessage.postValue("")
        _pelravexResponse.postValue(Resource.DEFAULT())
    }

    /**
     * Resets only the loan application result and the error message, and leaves document and
     * status results as they are.
     */
    fun clearResponse(){
        _errorMessage.postValue("")
        _loanApplyResponse.postValue(Resource.DEFAULT())
    }

    /**
     * Resets all four document upload streams along with the error, so a new observer does not
     * replay an earlier upload result for any of them.
     */
    fun clearDocumentResponse(){
        _errorMessage.postValue("")
        _panUploadResponse.postValue(Resource.DEFAULT())
        _aadhaarFrontUploadResponse.postValue(Resource.DEFAULT())
        _aadhaarBackUploadResponse.postValue(Resource.DEFAULT())
        _selfieUploadResponse.postValue(Resource.DEFAULT())
    }

    /**
     * Only the Digilocker request result is reset. The result of getTorvenorDigilockerData keeps its
     * last value.
     */
    fun clearEsignKycResponse(){
        _errorMessage.postValue("")
        _torvenorAadhaarKycResponse.postValue(Resource.DEFAULT())
    }

    /**
     * Posts "" rather than null, so observers must treat an empty string as no error.
     */
    fun clearErrorMessage(){
        _errorMessage.postValue("")
    }

    /**
     * This uses setValue, so it must be called on the main thread. Uploads already launched keep
     * the Uri they were given.
     */
    fun clearSelectedImages(){
        aadhaarFrontUriLiveData.value=null
        aadhaarBackUriLiveData.value=null
        panUploadUriLiveData.value=null
        selfieUriLiveData.value=null
    }

}

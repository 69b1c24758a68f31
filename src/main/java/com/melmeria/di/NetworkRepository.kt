/*
 * Exposes the app's backend calls as suspend functions, each forwarding its arguments unchanged to
 * the injected ApiService inside safeApiCall, so callers get a Resource wrapping the typed
 * response. The class keeps no state of its own beyond apiService, so its methods can be called in
 * any order and from any coroutine. One method is the exception: it builds a fixed local list
 * without touching the network.
 */
package com.melmeria.di

import android.content.Context

import com.melmeria.R
import com.melmeria.api.ApiService
import com.melmeria.model.Response.TorvenorAadhaarKycResponse
import com.melmeria.model.Response.DocumentUploadResponse
import com.melmeria.model.Response.ExitUserResponse
import com.melmeria.model.Response.PelravexResponse
import com.melmeria.model.Response.GetTorvenorDigilockerResponse
import com.melmeria.model.Response.ItemData
import com.melmeria.model.Response.LoanApplyResponse
import com.melmeria.model.Response.LoanLeadStatusResponse
import com.melmeria.utils.Resource

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * context has no val, so it is only handed to BaseRepo and is not kept as a property here.
 */
class NetworkRepository @Inject constructor(
    private val apiService: ApiService,
    @ApplicationContext context: Context
) : BaseRepo(context) {


    /**
     * Resolves to an ExitUserResponse, and all four Strings are passed in the order they are
     * declared.
     */
    suspend fun generateOtp(
        email: String,
        mobile: String,
        name: String,
        appID: String
    ) :  Resource<ExitUserResponse> {
        return  safeApiCall { apiService.generateOtp(email, mobile, name, appID) }
    }

    /**
     * All eighteen fields are plain Strings and are forwarded by position. A swapped pair, such as
     * pincode and city, still compiles and reaches the server mislabelled.
     */
    suspend fun applyLoan(
        name: String,
        mobile: String,
        pancard: String,
        dob: String,
        loanRequeried: String,
        companyName: String,
        monthlyIncome: String,
        email: String,
        gender: String,
        employeeType: String,
        aadharNo: String,
        salaryMode: String,
        purposeLoan: String,
        bID: String,
        city: String,
        state: String,
        pincode: String,
        address: String,
    ): Resource<LoanApplyResponse> {
        return  safeApiCall { apiService.applyLoan(name, mobile, pancard, dob, loanRequeried, companyName, monthlyIncome,
            email, gender, employeeType, aadharNo, salaryMode, purposeLoan, bID, city, state, pincode, address) }
    }

    suspend fun leadStatus(customerID:String): Resource<LoanLeadStatusResponse>{
        return  safeApiCall { apiService.leadStatus(customerID) }
    }

    /**
     * customerID comes in as a RequestBody rather than a String because it travels as a form part
     * beside the image in the same multipart request.
     */
    suspend fun panUpload(customerID: RequestBody,panCardImage: MultipartBody.Part):Resource<DocumentUploadResponse>{
        return  safeApiCall { apiService.uploadPanCard(customerID, panCardImage) }
    }

    suspend fun aadhaarFrontUpload(customerID: RequestBody,image: MultipartBody.Part):Resource<DocumentUploadResponse>{
        return  safeApiCall { apiService.uploadAadhaarFrontCard(customerID, image) }
    }

    suspend fun aadhaarBackUpload(customerID: RequestBody,image: MultipartBody.Part):Resource<DocumentUploadResponse>{
        return  safeApiCall { apiService.uploadAadhaarBackCard(customerID, image) }
    }

    /**
     * Unlike the PAN, Aadhaar and selfie uploads, this method and salarySlip take the file part
     * first and customerID second. Callers must match this order.
     */
    suspend fun uploadFile (file:MultipartBody.Part,customerID: RequestBody): Resource<DocumentUploadResponse> {
        return  safeApiCall { apiService.uploadFile(file,customerID) }
    }

    suspend fun salarySlip (file:MultipartBody.Part,customerID: RequestBody): Resource<DocumentUploadResponse>{
        return  safeApiCall { apiService.salarySlip(file,customerID) }
    }

    suspend fun torvenorDigilocker(customerID:String):Resource<TorvenorAadhaarKycResponse>{
        return  safeApiCall { apiService.torvenorDigilockerKyc(customerID) }
    }

    /**
     * Looks the record up by kid rather than by customerID.
     */
    suspend fun getTorvenorDigilockerData(kid:String):Resource<GetTorvenorDigilockerResponse>{
        return  safeApiCall { apiService.getTorvenorDigilockerData(kid) }
    }

    /**
     * All six arguments are Strings passed by position to pelraVex, so a reordering here would go
     * unnoticed at compile time.
     */
    suspend fun pelravex(customerID: String,sessionId: String,leadID: String,entityID: String,errorType: String,linkId: String):Resource<PelravexResponse>{
        return  safeApiCall { apiService.pelraVex(customerID, sessionId, leadID, entityID,errorType, linkId) }
    }

    suspend fun uploadSelfie(customerID: RequestBody,image: MultipartBody.Part):Resource<DocumentUploadResponse>{
        return  safeApiCall { apiService.uploadSelfie(customerID, image) }
    }

    /**
     * Makes no network call and leaves context unused. Each call returns a new mutable list
     * holding one hard-coded ItemData, so changes a caller makes to it are not shared.
     */
    fun getHappyCustomer():MutableList<ItemData>{
        val list = mutableListOf<ItemData>()
        list.add(ItemData(R.drawable.baseline_person_outline_24,"Customer-centric" ,"Throughout the loan process, our staff is committed to providing services that are focused on you, the customer, and your happiness."))
        return list
    }

}

/*
 * Declares the Retrofit endpoints the app calls. Each one is a suspend POST that returns a raw
 * Response, so callers can check the HTTP status before reading the body. Form-encoded calls send
 * string fields for the OTP request, the loan application, lead status and the KYC steps.
 * Multipart calls upload one file together with a customerID part, and the query string in each
 * path names the document type.
 */
package com.melmeria.api

import com.melmeria.model.Response.TorvenorAadhaarKycResponse
import com.melmeria.model.Response.DocumentUploadResponse
import com.melmeria.model.Response.ExitUserResponse
import com.melmeria.model.Response.PelravexResponse
import com.melmeria.model.Response.GetTorvenorDigilockerResponse
import com.melmeria.model.Response.LoanApplyResponse
import com.melmeria.model.Response.LoanLeadStatusResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiService {

    /**
     * Field keys such as mobile-email are sent exactly as written, and Retrofit URL-encodes them
     * in the form body.
     */
    @FormUrlEncoded
    @POST("login-api.php?sign")
    suspend fun generateOtp(
        @Field("mobile-email") email: String,
        @Field("mobile") mobile: String,
        @Field("name") name: String,
        @Field("appID") appID: String
    ): Response<ExitUserResponse>

    /**
     * Only name and mobile are non-null. Retrofit leaves out a form field whose value is null, so
     * missing optional details are dropped from the request instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("login-api.php?lead")
    suspend fun applyLoan(
        @Field("name") name: String,
        @Field("mobile") mobile: String,
        @Field("pancard") pancard: String?,
        @Field("dob") dob: String?,
        @Field("loanRequeried") loanRequeried: String?,
        @Field("companyName") companyName: String?,
        @Field("monthlyIncome") monthlyIncome: String?,
        @Field("email") email: String?,
        @Field("gender") gender: String?,
        @Field("employeeType") employeeType: String?,
        @Field("aadharNo") aadharNo: String?,
        @Field("salaryMode") salaryMode: String?,
        @Field("purposeloan") purposeLoan: String?,
        @Field("bID") bID: String?,
        @Field("city") city: String?,
        @Field("state") state: String?,
        @Field("pincode") pincode: String?,
        @Field("address") address: String?
    ): Response<LoanApplyResponse>

    @FormUrlEncoded
    @POST("login-api.php?leadstatus")
    suspend fun leadStatus(
        @Field("customerID") customerID: String
    ): Response<LoanLeadStatusResponse>

    /**
     * The upload endpoints differ only in the type query value. customerID is a named RequestBody
     * part, while the file part carries its own form name and file name inside the
     * MultipartBody.Part.
     */
    @Multipart
    @POST("re-document.php?send-doc&type=pan")
    suspend fun uploadPanCard(
        @Part("customerID") customerID: RequestBody,
        @Part panFilePart: MultipartBody.Part
    ): Response<DocumentUploadResponse>

    @Multipart
    @POST("re-document.php?send-doc&type=adhar-front")
    suspend fun uploadAadhaarFrontCard(
        @Part("customerID") customerID: RequestBody,
        @Part filePart: MultipartBody.Part
    ): Response<DocumentUploadResponse>

    @Multipart
    @POST("re-document.php?send-doc&type=adhar-back")
    suspend fun uploadAadhaarBackCard(
        @Part("customerID") customerID: RequestBody,
        @Part filePart: MultipartBody.Part
    ): Response<DocumentUploadResponse>

    @Multipart
    @POST("re-document.php?send-doc&type=selfie")
    suspend fun uploadSelfie(
        @Part("customerID") customerID: RequestBody,
        @Part filePart: MultipartBody.Part
    ): Response<DocumentUploadResponse>

    /**
     * Here and in salarySlip, the file part comes before customerID. Parts are written in
     * parameter order, so these request bodies are ordered differently from the other uploads.
     */
    @Multipart
    @POST("re-document.php?send-doc&type=utillity-bill")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part,
        @Part("customerID") customerID: RequestBody
    ): Response<DocumentUploadResponse>

    @Multipart
    @POST("re-document.php?send-doc&type=salary-slip")
    suspend fun salarySlip(
        @Part file: MultipartBody.Part,
        @Part("customerID") customerID: RequestBody
    ): Response<DocumentUploadResponse>

    /**
     * Each KYC call sends a single field: this one sends customerID, and getTorvenorDigilockerData
     * sends k_id.
     */
    @FormUrlEncoded
    @POST("aadhar-kyc.php?aadhar-w-di")
    suspend fun torvenorDigilockerKyc(
        @Field("customerID") customerID: String
    ): Response<TorvenorAadhaarKycResponse>

    @FormUrlEncoded
    @POST("aadhar-kyc.php?api-response")
    suspend fun getTorvenorDigilockerData(
        @Field("k_id") kid :String
    ): Response<GetTorvenorDigilockerResponse>

    /**
     * All six fields are non-null, so callers must pass a string for each one, and none is dropped
     * from the form.
     */
    @FormUrlEncoded
    @POST("pelravex.php?response")
    suspend fun pelraVex(
        @Field("customerID") customerID: String,
        @Field("sessionId") sessionId: String,
        @Field("leadID") leadID: String,
        @Field("entityID") entityID: String,
        @Field("errorType") errorType: String,
        @Field("linkId") linkId: String
    ): Response<PelravexResponse>




}

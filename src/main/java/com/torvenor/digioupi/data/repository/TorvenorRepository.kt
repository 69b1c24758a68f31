/*
 * Runs three UpiService requests, each inside a cold Flow that calls the server only once a
 * collector starts it. All three follow one path: a 2xx reply becomes SUCCESS with the body and
 * HTTP code, a non-2xx reply goes to mapErrorResponse, and an exception from the call becomes
 * ERROR with code 0.
 */
package com.torvenor.digioupi.data.repository

import app.network.ApiResponse
import app.network.UpiService
import errors.ErrorResponse
import com.torvenor.digioupi.data.remote.Status
import com.google.gson.Gson
import mapper.ErrorMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import retrofit2.awaitResponse

class TorvenorRepository(private val apiService: UpiService) {

    // Parses the error body and hands it to the mapper, which never returns;
    // whatever it throws becomes an ERROR response.
    private fun mapErrorResponse(response: Response<*>): ApiResponse {
        return try {
            val errorBody = response.errorBody()

            // If the error body is not valid JSON, or the mapper throws, control drops to the
            // catch below instead of leaving this method by exception.
            ErrorMapper.map(Gson().fromJson(errorBody?.charStream(), ErrorResponse::class.java))

        } catch (e: Exception) {
            // Unlike the flows' own catch, this keeps the real status, so a 500 with an unreadable
            // body yields ERROR with code 500 rather than 0.
            ApiResponse(
                Status.ERROR,
                null,
                e.message ?: e.toString(),
                response.code()
            )
        }
    }

    fun checkPaymentStatus(referenceId: String): Flow<ApiResponse> = flow {
        try {
            // awaitResponse suspends until the call finishes without blocking the collector's
            // thread; isSuccessful means a code from 200 to 299.
            val response = apiService.fetchPaymentStatus(referenceId).awaitResponse()
            if (response.isSuccessful) {
                emit(
                    ApiResponse(
                        Status.SUCCESS,
                        response.body(),
                        null,
                        response.code()
                    )
                )
            } else {
                emit(mapErrorResponse(response))
            }
        } catch (e: Exception) {
            // A dropped connection, for example, gives ERROR, null data, the exception's message
            // (or its toString when it has none) and code 0.
            emit(ApiResponse(Status.ERROR, null, e.message ?: e.toString(), 0))
        }
    }

    fun getReversePennyDropUPIList(requestId: String): Flow<ApiResponse> = flow {
        try {
            val response = apiService.initReversePennyDrop(requestId).awaitResponse()

            if (response.isSuccessful) {
                emit(
                    ApiResponse(
                        Status.SUCCESS,
                        response.body(),
                        null,
                        response.code()
                    )
                )
            } else {
                emit(mapErrorResponse(response))
            }
        } catch (e: Exception) {
            emit(ApiResponse(Status.ERROR, null, e.message ?: e.toString(), 0))
        }

    }

    /**
     * Retrofit gives a 204 or 205 reply a null body, yet it is still reported as SUCCESS.
     */
    fun getUPIList(authToken: String): Flow<ApiResponse> = flow {
        try {
            val response = apiService.fetchUpiMandate(authToken).awaitResponse()
            if (response.isSuccessful) {
                emit(
                    ApiResponse(
                        Status.SUCCESS,
                        response.body(),
                        null,
                        response.code()
                    )
                )
            } else {
                emit(mapErrorResponse(response))
            }
        } catch (e: Exception) {
            emit(ApiResponse(Status.ERROR, null, e.message ?: e.toString(), 0))
        }
    }
}

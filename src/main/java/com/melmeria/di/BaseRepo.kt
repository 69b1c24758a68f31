package com.melmeria.di

import android.content.Context

import com.google.gson.Gson
import com.melmeria.model.Response.DummyErrorResponse
import com.melmeria.utils.NetworkUtils
import com.melmeria.utils.Resource

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException
import retrofit2.Response

abstract class BaseRepo constructor(private val context: Context) {

    /**
     * Runs on the IO dispatcher and turns every outcome into a Resource. The connectivity check
     * fails fast before any request is made.
     */
    suspend fun <T : Any> safeApiCall(apiToBeCalled: suspend () -> Response<T>): Resource<T> {
        return withContext(Dispatchers.IO) {

            if (!NetworkUtils.isInternetAvailable(context)) {
                return@withContext Resource.ERROR<T>("Please check your internet connection")
            }

            // only failures of the call itself are mapped here; of the response below, only the error body's parse is guarded
            val response = try {
                apiToBeCalled()
            } catch (e: Throwable) {
                // HttpException and IOException keep their own message, with a fallback when it is
                // null. Any other throwable gets a fixed generic text.
                return@withContext if (e is HttpException || e is IOException) {
                    Resource.ERROR<T>(e.message ?: "Something went wrong")

                } else
                    Resource.ERROR<T>("Something went wrong, please try again later")
            }

            if (response.isSuccessful) {

                // Assumes every successful response carries a body, because a null body throws
                // here.
                Resource.SUCCESS<T>(response.body()!!)
            } else {
                when (response.code()) {
                    401 -> {
                        Resource.ERROR<T>("Something went wrong")
                    }
                    404 -> {
                        Resource.ERROR<T>("The requested resource could not be found.")
                    }
                    500 -> {
                        Resource.ERROR<T>("Internal Server Error, please try again later.")
                    }
                    else -> {
                        // Codes other than 401, 404 and 500 are parsed as a DummyErrorResponse
                        // JSON body, and its message is passed on. A body that is missing, empty
                        // or not JSON gives the generic message.
                        val errorResponse = try {
                            Gson().fromJson(
                                response.errorBody()?.charStream(),
                                DummyErrorResponse::class.java
                            )
                        } catch (e: Exception) {
                            null
                        }

                        Resource.ERROR<T>(errorResponse?.message ?: "Something went wrong, please try again later")
                    }
                }
            }

        }
    }
}

/*
 * OkHttp interceptor that fails a request early with NoInternetException when the device reports
 * no connected active network, and otherwise passes an unchanged copy of the request down the
 * chain.
 */
package com.melmeria.di

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(private val mContext: Context) : Interceptor {

    // evaluated on each access so that a change in connectivity is seen by later requests
    private val isConnected: Boolean
        get() {
            val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            return activeNetwork != null && activeNetwork.isConnected
        }

    @Throws(IOException::class, NoInternetException::class, CloneNotSupportedException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isConnected) {
            throw NoInternetException("NoConnectivityException")
        }

        // Reading isConnected here queries the connectivity service a second time.
        Log.d("TAG", "intercept: $isConnected")
        // The request is rebuilt without changes, so no headers are added.
        val builder = chain.request().newBuilder()
        return chain.proceed(builder.build())
    }
}

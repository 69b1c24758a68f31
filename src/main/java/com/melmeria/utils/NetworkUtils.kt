/*
 * Answers whether the device currently has a connected default network, and keeps no state of its
 * own.
 */
package com.melmeria.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /**
     * True when there is an active, connected network (the same test NetworkConnectionInterceptor makes).
     */
    fun isInternetAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the value is null, which == true turns into false.
        return cm.activeNetworkInfo?.isConnected == true
    }
}

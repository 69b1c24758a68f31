/*
 * Shared helpers for debug logging, Wi-Fi IP formatting, API error display, first-word extraction,
 * and copying or gzipping files into the cache directory.
 */
package com.melmeria.utils

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.net.wifi.WifiManager
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.melmeria.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream

fun Fragment.LogData(message: String) {
    // The tag is the runtime subclass name, so each fragment logs under its own name.
    Log.d(this::class.java.simpleName, "Log -->: $message")
}

fun getIPAddress(context: Context): String {
    return try {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val ipAddress = wifiInfo.ipAddress
        // The int holds the lowest octet first, so 0x0100A8C0 formats as 192.168.0.1.
        String.format(
            "%d.%d.%d.%d",
            ipAddress and 0xFF,
            ipAddress shr 8 and 0xFF,
            ipAddress shr 16 and 0xFF,
            ipAddress shr 24 and 0xFF
        )
    } catch (e: Exception) {
        e.printStackTrace()
        "Unable to retrieve IP address"
    }
}

fun handleApiError(navController: NavController, msg: String, context: Context) {
    // A network error shows an alert whose OK button refreshes the current fragment,
    // "Unauthenticated" shows nothing, and any other message becomes a toast.
    if(msg=="Please check your network connection") {
        xtnAlertOk(context, R.string.no_internet, DialogInterface.OnClickListener { _, _ ->
            xtnRefreshCurrentFragment(navController)
        } )
    } else if(msg!="Unauthenticated") {
        xtnToast(context, msg)
    }
}

fun extractFirstWord(text: String?): String {
    // Splits on single spaces, so "Hello world" gives "Hello", " Hi" gives an empty string, and
    // null gives an empty string.
    return text?.split(" ")?.firstOrNull() ?: ""
}

// Convert Uri to File
fun uriToFile(uri: Uri, context: Context): File? {
    val resolver = context.contentResolver
    // The fixed name means every call overwrites the same cache file, whatever the content type.
    val file = File(context.cacheDir, "temp_file.pdf")
    try {
        val inputStream = resolver.openInputStream(uri)
        // If openInputStream returns null, nothing is copied, yet the file is still returned.
        inputStream?.use { input ->
            FileOutputStream(file).use { output ->
                input.copyTo(output)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    return file
}

// Function to compress a file
fun compressFile(file: File, context: Context): File? {
    // For "a.pdf" this gives "compressed_a.pdf.gz" in the cache directory.
    val compressedFile = File(context.cacheDir, "compressed_${file.name}.gz")
    return try {
        FileInputStream(file).use { fis ->
            FileOutputStream(compressedFile).use { fos ->
                GZIPOutputStream(fos).use { zos ->
                    fis.copyTo(zos)
                }
            }
        }
        compressedFile
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

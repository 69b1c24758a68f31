/*
 * Helpers for the offline eKYC: an Aadhaar format check and a gzipped file for the downloaded
 * data.
 */
package com.torvenor.kyc_offline.util

import android.content.Context
import java.io.File
import java.io.InputStream
import java.util.zip.GZIPOutputStream

object TorvenorUtil {

    /** Twelve digits, not starting with 0 or 1. */
    fun isValidAadhaar(aadhaar: String?): Boolean = aadhaar?.matches(Regex("^[2-9][0-9]{11}$")) == true

    /** A new file in the app's files for the downloaded eKYC, gzipped. */
    fun createZipFile(context: Context?): File {
        // A null context throws through !!; mkdirs leaves an existing folder as it is.
        val dir = File(context!!.filesDir, "okyc").apply { mkdirs() }
        return File(dir, "aadhaar_${System.currentTimeMillis()}.gz")
    }

    /** Writes the stream, gzipped, to the file. */
    fun createGZip(input: InputStream, file: File) {
        // use closes the gzip stream, which writes its trailer; the input stream is left open for
        // the caller.
        GZIPOutputStream(file.outputStream()).use { input.copyTo(it) }
    }
}

/*
 * Pairs CompressorUtils with a timestamp-named output file in the cache directory.
 */
package com.torvenor.digioimageprocess.compressor

import android.content.Context
import java.io.File

/**
 * Compresses captured images into the app's cache.
 */
class TorvenorCompressor(private val context: Context) {

    /**
     * A null file throws NullPointerException before any decoding starts.
     */
    fun compressToFile(file: File?): File =
        CompressorUtils.compress(file!!, File(context.cacheDir, "compressed_${System.currentTimeMillis()}.jpg"))
}

/*
 * Empties the app's internal, external and legacy-path cache directories, logging any exception
 * rather than throwing it.
 */
package com.melmeria.utils

import android.content.Context
import android.os.Environment
import java.io.File

class CacheClearer(private val context: Context) {

    fun clearCache() {
        try {

            clearDirectory(context.cacheDir)
            clearDirectory(context.externalCacheDir)

            // Rebuilt from the external storage root; this may name the same directory as
            // externalCacheDir.
            val externalDir = "${Environment.getExternalStorageDirectory()}/Android/data/${context.packageName}/cache/"
            clearDirectory(File(externalDir))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only direct children are deleted; delete returns false for a non-empty subdirectory, and
     * that result is ignored.
     */
    private fun clearDirectory(directory: File?) {
        if (directory != null && directory.exists()) {
            directory.listFiles()?.let {
                for (file in it) {
                    file.delete()
                }
            }
        }
    }

}

/*
 * Helpers that build a Basic authorization header and read installed-app data (icon, label,
 * presence) through the context's PackageManager.
 */
package util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.Base64
import java.nio.charset.Charset

object AppUtils {

/**
 * For example, clientId "abc" and clientSecret "xyz" are joined as "abc:xyz", which encodes to
 * "YWJjOnh5eg==", so the result is "Basic YWJjOnh5eg==".
 */
fun createAuthHeader(clientId: String, clientSecret: String): String {
    var base64data = ""
    try {
        val data = "$clientId:$clientSecret"
        // NO_WRAP keeps the value on one line, in the standard alphabet that Basic credentials
        // use.
        base64data = Base64.encodeToString(
            data.toByteArray(Charset.forName("UTF-8")), Base64.NO_WRAP
        )
        return "Basic $base64data"
    } catch (e: Exception) {
        // Encoding failures yield an empty header
    }
    return base64data
}

@SuppressLint("QueryPermissionsNeeded")
fun loadAppIcon(context: Context, packageName: String?): Bitmap? {
    val packageManager = context.packageManager
    try {

        // Get the logo of the app
        val logo = packageManager.getApplicationIcon(packageName!!)
        // A bitmap drawable is returned as is; an adaptive icon is flattened; any other drawable
        // type falls through to null.
        if (logo is BitmapDrawable) {
            return logo.bitmap
        } else if (logo is AdaptiveIconDrawable) {

            val foreground = logo.foreground
            val background = logo.background

            // Background goes first so the foreground is drawn on top of it.
            val bd = LayerDrawable(arrayOf(background, foreground))

            // The bitmap takes the layered drawable's intrinsic size, and the bounds below make it
            // fill the whole canvas.
            val bitmap = Bitmap.createBitmap(
                bd.intrinsicWidth, bd.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            bd.setBounds(0, 0, canvas.width, canvas.height)
            bd.draw(canvas)
            return bitmap
        }

    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }

    return null
}

@SuppressLint("QueryPermissionsNeeded")
fun getAppLabel(context: Context, packageName: String): String {
    val packageManager = context.packageManager
    // API 33 and up take a flags object, while older versions use the int overload; a missing
    // package throws NameNotFoundException, which is not caught here.
    val applicationInfo: ApplicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getApplicationInfo(
            packageName, PackageManager.ApplicationInfoFlags.of(0)
        )
    }
    else{
        packageManager.getApplicationInfo(packageName, 0)
    }

    return packageManager.getApplicationLabel(applicationInfo).toString()
}

@SuppressLint("QueryPermissionsNeeded")
fun isAppInstalled(context: Context, packageName: String): Boolean {
    // Any Throwable, including a missing package, is reported as not installed.
    return try {
        val packageManager = context.packageManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(
                packageName, PackageManager.ApplicationInfoFlags.of(0)
            )
        }
        else{
            packageManager.getApplicationInfo(packageName, 0)
        }
        true
    } catch (e: Throwable) {
        false
    }
}
}

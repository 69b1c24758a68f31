/*
 * Probes the classpath with Class.forName for one marker class from each library the ML KYC flow
 * needs, in a fixed order. The first missing class logs a hint naming its dependency and makes the
 * function return true. So true means something is missing, and only the first gap is reported per
 * call.
 */
package com.torvenor.kyc_ml.sdk_utils

import android.util.Log

fun isDependencyForKycMlNeededImported(): Boolean {
    // Class.forName also initializes the class it finds, running its static initializer. Only
    // ClassNotFoundException is caught, so other loading errors propagate to the caller.
    try {
        Class.forName("com.torvenor.torvenor_permissions.PermissionsActivity")
    } catch (_: ClassNotFoundException) {
        Log.d("MlKycImports","Please import permissions dependency in your project")
        return true
    }

    try {
        Class.forName("com.torvenor.digioimageprocess.compressor.CompressorUtils")
    } catch (_: ClassNotFoundException) {
        Log.d("MlKycImports","Please import torvenor image processor dependency in your project")
        return true
    }

    try {
        Class.forName("androidx.navigation.ui.NavigationUI")
    } catch (_: ClassNotFoundException) {
        Log.d("MlKycImports","Please import androidx navigation-ui dependency in your project")
        return true
    }

    try {
        Class.forName("com.google.gson.Gson")
    } catch (_: ClassNotFoundException) {
        Log.d("MlKycImports","Please import google gson dependency in your project")
        return true
    }

    try {
        Class.forName("com.google.mlkit.vision.face.Face")
    } catch (_: ClassNotFoundException) {
        Log.d("MlKycImports","Please import google mlKit face detection dependency in your project")
        return true
    }

    try {
        Class.forName("androidx.exifinterface.media.ExifInterface")
    } catch (_: ClassNotFoundException) {
        Log.d("MlKycImports","Please import ExifInterface dependency in your project")
        return true
    }

    try {
        // Core, video, lifecycle and view are each probed separately, so one can be found missing
        // even when the others load.
        Class.forName("androidx.camera.core.CameraSelector")
    } catch (_: ClassNotFoundException) {
        Log.d("MlKycImports","Please import camerax core dependency in your project")
        return true
    }

    try {
        Class.forName("androidx.camera.video.VideoCapture")
    } catch (_: ClassNotFoundException) {
        Log.d("MlKycImports","Please import camerax video dependency in your project")
        return true
    }


    try {
        Class.forName("androidx.camera.lifecycle.ProcessCameraProvider")
    } catch (_: ClassNotFoundException) {
        Log.d("MlKycImports","Please import camerax lifecycle dependency in your project")
        return true
    }

    try {
        Class.forName("androidx.camera.view.PreviewView")
    } catch (_: ClassNotFoundException) {
        Log.d("MlKycImports","Please import camerax view dependency in your project")
        return true
    }


    try {
        // This is the class PreferenceUtils uses to reach default shared preferences.
        Class.forName("androidx.preference.PreferenceManager")
    } catch (_: ClassNotFoundException) {
        Log.d("MlKycImports","Please import androidx preference dependency in your project")
        return true
    }
    // Reached only when all eleven probes loaded their class.
    return false
}

package com.torvenor.kyc_ml.mlkit

import android.net.Uri

// Forwards the captured image's uri to the fragment
internal fun imageCapturedListener(fragment: TorvenorMLCameraFragment): (Uri) -> Unit = { uri: Uri ->
    fragment.onImageCaptured(uri)
}

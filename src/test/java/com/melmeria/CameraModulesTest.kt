/*
 * Runs the camera modules as Robolectric activities and plays every outside party by hand. answer
 * pops the module's next for-result request and delivers a chosen result, and capture writes a
 * real JPEG to the output URI the module handed the camera app. A native capture first asks
 * PermissionsActivity, then opens the camera or a chooser, then shows a preview whose button
 * returns the compressed file with the module name in the result. The tests trace image sizes,
 * crop ratios, video limits and the result code of each way out. They then open both modules from
 * TorvenorActivity's page bridge and check that the result reaches the page.
 */
package com.melmeria

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.torvenor.digioimageprocess.cropper.CropImageActivity
import com.torvenor.kyc_ml.MlCameraActivity
import com.torvenor.kyc_native_camera.NativeCameraActivity
import com.torvenor.torvenor_permissions.PermissionsActivity
import `in`.torvenor.sdk.gateway.TorvenorActivity
import `in`.torvenor.sdk.gateway.enums.TorvenorErrorCode
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CameraModulesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Each test has a new app (and cache dir) in the same sandbox: FileProvider's static roots must go too. */
    @Before
    fun forgetFileProviderRoots() {
        // Reaches FileProvider's private static sCache by name, so this depends on that field
        // existing.
        org.robolectric.util.ReflectionHelpers.getStaticField<HashMap<*, *>>(androidx.core.content.FileProvider::class.java, "sCache").clear()
    }

    private fun native(captureEnabled: Boolean, vararg accept: String): NativeCameraActivity {
        // videoLength 15 in the camera options becomes the recorder's duration limit in the video
        // test.
        val intent = Intent(app, NativeCameraActivity::class.java)
            .putExtra("acceptType", arrayOf(*accept)).putExtra("captureEnabled", captureEnabled)
            .putExtra("cameraObject", """{"screen":"selfie","step":"2","videoLength":15}""")
        val activity = Robolectric.buildActivity(NativeCameraActivity::class.java, intent).setup().get()
        idle(1)
        return activity
    }

    /** An image file made here, as a camera or the files app would give it. */
    private fun image(width: Int, height: Int, into: File = File.createTempFile("picked", ".jpg", app.cacheDir)): File {
        // A blank bitmap of the given size, written as JPEG at quality 90.
        into.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return into
    }

    /**
     * Returns the popped request so the caller can check what the module asked for.
     */
    private fun answer(activity: Activity, resultCode: Int, data: Intent?): Intent {
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(request, resultCode, data)
        idle(1)
        return request
    }

    /** The camera app writes its picture where the module asked; returns the camera's request. */
    private fun capture(activity: Activity): Intent {
        // Started intents before the capture intent are drained and dropped; if none is a capture,
        // the sequence ends at null and first throws.
        val camera = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == MediaStore.ACTION_IMAGE_CAPTURE }
        // Writes 2000 by 1500 through the content resolver to the URI the module chose, as a
        // camera app would.
        app.contentResolver.openOutputStream(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        idle(1)
        return camera
    }

    @Test
    fun capturedFrontCameraImageIsPreviewedThenCompressedAndReturned() {
        val activity = native(true, "image/*")
        // The permissions result carries the grant map as text.
        val permissions = answer(activity, Activity.RESULT_OK, Intent().putExtra("permissions", "{android.permission.CAMERA=true}"))
        assertEquals(PermissionsActivity::class.java.name, permissions.component?.className)
        assertEquals(listOf(Manifest.permission.CAMERA), permissions.getStringArrayExtra("permissions")!!.toList())

        val camera = capture(activity)
        assertEquals(1, camera.getIntExtra("android.intent.extras.CAMERA_FACING", -1))
        // The output URI comes from the app's FileProvider.
        assertEquals("com.melmeria.fileprovider", camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.authority)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.native_camera_root).visibility)
        activity.findViewById<View>(R.id.use_this_image).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("KYC_NATIVE", shadowOf(activity).resultIntent.getStringExtra("module"))
        val result = File(shadowOf(activity).resultIntent.getParcelableExtra<Uri>("mediaFileUri")!!.path!!)
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(result.path, it) }
        // 2000 by 1500 scaled to a width of 1280 keeps the 4:3 ratio: 1500 × 1280 / 2000 = 960.
        assertEquals(1280, size.outWidth)
        assertEquals(960, size.outHeight)
    }

    @Test
    fun aCaptureSurvivesTheActivityBeingRecreatedWhileTheCameraIsOpen() {
        val controller = Robolectric.buildActivity(NativeCameraActivity::class.java, Intent(app, NativeCameraActivity::class.java)
            .putExtra("acceptType", arrayOf("image/*")).putExtra("captureEnabled", true)).setup()
        idle(1)
        answer(controller.get(), Activity.RESULT_OK, Intent().putExtra("permissions", "{android.permission.CAMERA=true}"))
        // The pending camera request is kept before recreation; the new instance must not start
        // the camera again.
        val camera = shadowOf(controller.get()).nextStartedActivityForResult
        controller.recreate()
        idle(1)
        assertEquals(null, shadowOf(controller.get()).nextStartedActivityForResult)
        app.contentResolver.openOutputStream(camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The new instance started nothing, so the result is delivered by the old request code;
        // the preview showing means the capture target survived recreation.
        shadowOf(controller.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null)
        idle(1)
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.native_camera_root).visibility)
    }

    @Test
    fun aPickedFileIsCroppedToTheCardRatioThenCompressed() {
        // Without capture a dialog asks first; its positive button, pressed next, opens the file
        // chooser.
        val activity = native(false, "image/*")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
        val picked = image(800, 800)
        // The chooser's answer is the picked file; the module then starts a crop request.
        val chooser = answer(activity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.action)
        assertEquals("image/*", chooser.type)

        val cropRequest = shadowOf(activity).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest).setup().get()
        (crop.window.decorView.findViewById<View>(android.R.id.content) as android.view.ViewGroup)
            .let { (it.getChildAt(0) as android.view.ViewGroup).getChildAt(1).performClick() }
        // The click on that child of the crop screen finishes it with a result, which is handed
        // back to the module here.
        shadowOf(activity).receiveResult(cropRequest, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        idle(1)
        val result = File(shadowOf(activity).resultIntent.getParcelableExtra<Uri>("mediaFileUri")!!.path!!)
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(result.path, it) }
        // The square 800 by 800 pick is cut to an 8:5 card ratio: the width stays 800 with no
        // upscale to 1280, and the height is 800 × 5 / 8 = 500.
        assertEquals(800, size.outWidth)
        assertEquals(500, size.outHeight)
    }

    @Test
    fun backCancelDeniedPermissionsAndAFailedCaptureEndWithTheirCodes() {
        val back = native(true, "image/*")
        // Both the permission request and the capture are answered OK with no data before back is
        // pressed.
        answer(back, Activity.RESULT_OK, null)
        shadowOf(back).receiveResult(shadowOf(back).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        idle(1)
        back.onBackPressedDispatcher.onBackPressed()
        // Back from that point ends with 1010.
        assertEquals(1010, shadowOf(back).resultCode)

        val cancelled = native(false, "image/*")
        ShadowDialog.getLatestDialog().cancel()
        idle(1)
        // Cancelling the source dialog ends with -1000.
        assertEquals(-1000, shadowOf(cancelled).resultCode)

        val denied = native(true, "image/*")
        answer(denied, Activity.RESULT_CANCELED, Intent().putExtra("permissions", "{android.permission.CAMERA=false}"))
        assertEquals(TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.errorCode, shadowOf(denied).resultCode)
        val bundle = shadowOf(denied).resultIntent.getBundleExtra("bundle") as Bundle
        // The denied grant map comes back unchanged inside the bundle extra.
        assertEquals("{android.permission.CAMERA=false}", bundle.getString("permissions"))

        val failed = native(true, "image/*")
        answer(failed, Activity.RESULT_OK, null)
        answer(failed, Activity.RESULT_CANCELED, null)
        // A cancelled capture ends with 1002.
        assertEquals(1002, shadowOf(failed).resultCode)
    }

    @Test
    fun aRecordedVideoIsPreviewedWithTheLimitsAsked() {
        val activity = native(true, "video/*")
        // Video asks for the microphone too; an OK result with no data is enough to go on.
        val permissions = answer(activity, Activity.RESULT_OK, null)
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), permissions.getStringArrayExtra("permissions")!!.toList())
        val video = File.createTempFile("video", ".mp4", app.cacheDir).apply { writeBytes(ByteArray(64)) }
        val recorder = answer(activity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, recorder.action)
        assertEquals(15, recorder.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0))
        // The duration limit comes from videoLength; the size limit is 10 × 1024 × 1024 bytes.
        assertEquals(10485760L, recorder.getLongExtra(MediaStore.EXTRA_SIZE_LIMIT, 0))
        activity.findViewById<View>(R.id.use_this_video).performClick()
        // The recorded file's URI is returned as given.
        assertEquals(Uri.fromFile(video), shadowOf(activity).resultIntent.getParcelableExtra<Uri>("mediaFileUri"))

        // Without capture, a video picked from storage is previewed and returned the same way.
        val picker = native(false, "video/*")
        answer(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        picker.findViewById<View>(R.id.use_this_video).performClick()
        assertEquals(Uri.fromFile(video), shadowOf(picker).resultIntent.getParcelableExtra<Uri>("mediaFileUri"))
    }

    @Test
    fun mlCameraReadsItsExtrasAndHandsTheCapturedImageOn() {
        // The theme travels as an intent extra alongside the camera options.
        val theme = `in`.torvenor.sdk.gateway.model.TorvenorTheme().apply { secondaryColorHex = "#141414" }
        val intent = Intent(app, MlCameraActivity::class.java).putExtra("cameraObject", """{"screen":"face"}""")
            .putExtra("acceptType", arrayOf("image/*")).putExtra("captureEnabled", true).putExtra("configTheme", theme)
        val activity = Robolectric.buildActivity(MlCameraActivity::class.java, intent).setup().get()
        idle(1)
        // The capture button alone yields an image, with no camera app involved.
        activity.findViewById<View>(R.id.ml_capture).performClick()
        idle(1)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("KYC_ML", shadowOf(activity).resultIntent.getStringExtra("module"))
        val captured = File(shadowOf(activity).resultIntent.getParcelableExtra<Uri>("mediaFileUri")!!.path!!)
        // Only a non-empty file is checked, not its size.
        assertTrue(captured.length() > 0)
    }

    @Test
    fun theGatewayOpensBothCameraModulesThroughTheirProviders() {
        // The journey starts from a config with only a request id set.
        val journey = Robolectric.buildActivity(TorvenorActivity::class.java,
            Intent(app, TorvenorActivity::class.java).putExtra("config", TorvenorConfig().apply { requestId = "KID2" })).setup().get()
        idle(1)
        val webView = shadowOf(journey.findViewById<android.webkit.WebView>(R.id.webView))
        // The page's bridge object is called directly, as the page script would call it.
        val bridge = webView.getJavascriptInterface("TorvenorBridge") as TorvenorActivity.Bridge
        // %s takes true or false for captureEnabled.
        val inputs = """{"cameraObject":{"screen":"selfie"},"acceptType":["image/*"],"captureEnabled":%s}"""
        bridge.openModule("KYC_NATIVE", inputs.format(true))
        idle(1)
        val request = shadowOf(journey).nextStartedActivityForResult.intent
        assertEquals(NativeCameraActivity::class.java.name, request.component?.className)
        val camera = Robolectric.buildActivity(NativeCameraActivity::class.java, request).setup().get()
        idle(1)
        answer(camera, Activity.RESULT_OK, Intent().putExtra("permissions", "{android.permission.CAMERA=true}"))
        capture(camera)
        camera.findViewById<View>(R.id.use_this_image).performClick()
        // The camera's result goes back to the journey under the request it started.
        shadowOf(journey).receiveResult(request, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        idle(1)
        // The result reaches the page as JavaScript evaluated in the WebView, carrying a file:
        // media URI.
        assertTrue(webView.lastEvaluatedJavascript, webView.lastEvaluatedJavascript.contains("\"mediaFileUri\":\"file:"))

        bridge.openModule("KYC_NATIVE", inputs.format(false))
        idle(1)
        val picker = Robolectric.buildActivity(NativeCameraActivity::class.java, shadowOf(journey).nextStartedActivityForResult.intent).setup().get()
        idle(1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
        // Without capture the chooser still filters by the accepted image type.
        assertEquals("image/*", shadowOf(picker).nextStartedActivityForResult.intent.type)
        bridge.openModule("KYC_ML", "{}")
        idle(1)
        // KYC_ML with empty inputs opens MlCameraActivity.
        assertEquals(MlCameraActivity::class.java.name, shadowOf(journey).nextStartedActivityForResult.intent.component?.className)
    }
}

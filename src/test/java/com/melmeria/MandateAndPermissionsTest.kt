/*
 * Drives the eSign mandate screen and the permissions screen under Robolectric, starting each
 * activity with its extras and checking the result intent it sets. Mandate tests start the
 * activity with a package name and a UPI intent URL. They then return the answer UpiAppStandIn
 * gives for the launched intent and read the JSON in the upiFailureObj extra. Permission tests
 * pass names in the permissions extra and answer each request through onRequestPermissionsResult
 * with request code 101. They then read the name=granted map the activity returns as a string,
 * while dialogs, toasts and the location switch are read or set through Robolectric shadows.
 */
package com.melmeria

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.torvenor.esignMandate.EsignMandateActivity
import com.torvenor.torvenor_permissions.PermissionsActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import upi.UpiAppStandIn

@RunWith(RobolectricTestRunner::class)
class MandateAndPermissionsTest {

    /**
     * A getter, so each use reads the application Robolectric built for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Builds and resumes the mandate activity with the extraInputs map it reads. packageName
     * defaults to the package the tests install with UpiAppStandIn, so a test wanting an app that
     * is absent passes another name.
     */
    private fun mandate(intentUrl: String, packageName: String = "in.upi.standin"): EsignMandateActivity {
        val inputs = hashMapOf<String, Any>("packageName" to packageName, "intentUrl" to intentUrl)
        return Robolectric.buildActivity(EsignMandateActivity::class.java,
            Intent(app, EsignMandateActivity::class.java).putExtra("extraInputs", inputs)).setup().get()
    }

    /**
     * Completes one mandate round trip: it takes the intent launched for a result and checks that
     * it targets the installed package. It then returns UpiAppStandIn's answer to that intent as
     * RESULT_OK and parses the JSON the activity puts in its own result.
     */
    private fun upiResult(activity: EsignMandateActivity): JSONObject {
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("in.upi.standin", request.intent.`package`)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, UpiAppStandIn.answer(request.intent))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Both approval and refusal come back under upiFailureObj with the ESIGN_MANDATE module
        // tag, so the same reading serves either case.
        assertEquals("ESIGN_MANDATE", shadowOf(activity).resultIntent.getStringExtra("module"))
        return JSONObject(shadowOf(activity).resultIntent.getStringExtra("upiFailureObj")!!)
    }

    @Test
    fun mandateApprovalIsReadFromTheUpiAppsResponse() {
        // Installing first makes in.upi.standin resolvable, so the activity launches it rather
        // than ending with 1101.
        UpiAppStandIn.install(app, "in.upi.standin")
        val approved = upiResult(mandate("upi://mandate?pa=lender@upi&pn=Lender&am=2500.00&tr=MND1&mn=EMI"))
        assertEquals(true, approved.getBoolean("status"))
        assertEquals(1103, approved.getInt("statusCode"))
        assertEquals("Mandate created successfully", approved.getString("message"))

        // The same installed app refuses a request with am=0, which comes back with status false
        // and code 1104 instead of 1103.
        val refused = upiResult(mandate("upi://mandate?pa=lender@upi&am=0&tr=MND2"))
        assertEquals(false, refused.getBoolean("status"))
        assertEquals(1104, refused.getInt("statusCode"))
    }

    @Test
    fun aUpiAppThatIsNotInstalledGives1101() {
        // Nothing is installed under this name, so the activity sets its result during setup
        // without launching anything; that is why no answer is fed back here.
        val activity = mandate("upi://mandate?pa=lender@upi&am=10", packageName = "in.upi.missing")
        assertEquals(1101, JSONObject(shadowOf(activity).resultIntent.getStringExtra("upiFailureObj")!!).getInt("statusCode"))
        assertEquals("UPI app not install in phone", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The names go in a String array under the permissions extra, in the order they are to be
     * asked.
     */
    private fun permissions(vararg names: String) = Robolectric.buildActivity(PermissionsActivity::class.java,
        Intent(app, PermissionsActivity::class.java).putExtra("permissions", arrayOf(*names))).setup().get()

    @Test
    fun permissionsAreAskedOneAtATimeWithWebkitNamesMapped() {
        // The webkit resource names are mapped to platform permissions, video capture to CAMERA
        // and audio capture to RECORD_AUDIO, and only the first is requested until it is answered.
        val activity = permissions("android.webkit.resource.VIDEO_CAPTURE", "android.webkit.resource.AUDIO_CAPTURE")
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // Granting in the shadow application as well as answering the callback keeps later
        // permission checks consistent with the answer.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(101, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        activity.onRequestPermissionsResult(101, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val map = shadowOf(activity).resultIntent.getStringExtra("permissions")!!
        // The map is checked by substring because this test does not fix its entry order; the map
        // itself serves as the failure message.
        assertTrue(map, map.contains("android.permission.CAMERA=true") && map.contains("android.permission.RECORD_AUDIO=true"))
    }

    @Test
    fun aPermissionDeniedInTheRationaleCancels() {
        // Location is already granted, so it is not requested again and only CAMERA goes to the
        // request and its rationale.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        // With a rationale to show, a denial opens the rationale dialog, naming the permission,
        // instead of ending at once.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        activity.onRequestPermissionsResult(101, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.permissionRationale).text.contains(Manifest.permission.CAMERA))
        // Denying in the dialog dismisses it and ends with RESULT_CANCELED, the map recording
        // CAMERA as false and a toast asking for the camera.
        dialog.findViewById<View>(R.id.buttonDeny).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals("{android.permission.ACCESS_FINE_LOCATION=true, android.permission.CAMERA=false}", shadowOf(activity).resultIntent.getStringExtra("permissions"))
        assertEquals("Please allow camera permission", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun grantedLocationEndsWithTheDeviceLocationSetting() {
        // With fine location granted the activity goes on to check the device location setting;
        // idle(1) runs the posted work that does so.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val on = permissions(Manifest.permission.ACCESS_FINE_LOCATION)
        idle(1)
        assertEquals(Activity.RESULT_OK, shadowOf(on).resultCode)
        // Requesting location adds a LocationSettings entry to the map, true here because location
        // is on and no settings screen is opened.
        assertEquals("{android.permission.ACCESS_FINE_LOCATION=true, LocationSettings=true}", shadowOf(on).resultIntent.getStringExtra("permissions"))

        // Switching location off makes the next activity open the system location settings for a
        // result.
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).setLocationEnabled(false)
        val off = permissions(Manifest.permission.ACCESS_FINE_LOCATION)
        idle(1)
        val settings = shadowOf(off).nextStartedActivityForResult
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.action)
        // Coming back from settings with RESULT_CANCELED ends the activity with RESULT_CANCELED
        // and LocationSettings=false.
        shadowOf(off).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(off).resultCode)
        assertEquals("{android.permission.ACCESS_FINE_LOCATION=true, LocationSettings=false}", shadowOf(off).resultIntent.getStringExtra("permissions"))
    }
}

/*
 * Exercises the eSign library end to end against a local ESignServer: OTP signing through its web
 * page, fingerprint signing through the RD service capture chain, cancellation and refusal, face
 * capture, device discovery and the Verhoeff check. Each flow starts at ESignActivity with a
 * request XML and walks a chain of activities started for result, with next() catching each start,
 * open() launching the requested screen and returnTo() handing its result back to the caller.
 * Results therefore travel outward in the reverse of the order the screens were opened.
 * ESignActivity's final result carries ERROR with either the response XML or the error XML.
 */
package com.melmeria

import android.app.Activity
import android.content.Intent
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.torletec.cdslutils.Verhoeff
import com.torletec.cdslxsds.ESignLibApiParams
import com.torletec.dbsekycapi.BiometricActivity
import com.torletec.dbsekycapi.DBSFingerprintCaptureActivity
import com.torletec.dbsekycapi.ESignActivity
import com.torletec.dbsekycapi.WebViewActivity
import com.torletec.rdlibrary.ECSBioCaptureActivity
import com.torletec.rdlibrary.ECSBioInfoActivity
import com.torletec.rdlibrary.utils.DeviceModel
import com.torletec.rdlibrary.utils.DeviceUtils
import esign.ESignServer
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import rdservice.RdServiceStandIn

@RunWith(RobolectricTestRunner::class)
class ESignLibraryTest {

    /** The eSign server replacement, with the library pointed at it. */
    class ESign : ExternalResource() {
        lateinit var server: ESignServer
        override fun before() {
            server = ESignServer()
            val host = server.start()
            // Both host properties name the one server started for this test, so the environment
            // named in the params does not change where requests are meant to go; after() stops it
            // again.
            System.setProperty("esign.host.uat", host)
            System.setProperty("esign.host.prod", host)
        }
        override fun after() = server.stop()
    }

    @get:Rule
    val esign = ESign()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Only txn and AuthMode vary; the InputHash body is 64 hex characters, the length of a SHA-256
     * hex digest, matching its hashAlgorithm.
     */
    private fun requestXml(txn: String, authMode: String) =
        """<Esign ver="2.1" sc="Y" ts="2026-12-15T10:00:00" txn="$txn" ekycIdType="A" aspId="ASP-LENDER" AuthMode="$authMode" responseSigType="pkcs7" responseUrl="https://asp.example/esign/done"><Docs><InputHash id="1" hashAlgorithm="SHA256" docInfo="Loan agreement">${"ab".repeat(32)}</InputHash></Docs></Esign>"""

    /**
     * Passes the params to ESignActivity under API_PARAMS with the UAT environment and returns the
     * launch intent together with the running activity.
     */
    private fun eSign(txn: String, authMode: String): Pair<Intent, ESignActivity> {
        val params = ESignLibApiParams().apply { environment = "UAT"; requestXML = requestXml(txn, authMode) }
        val intent = Intent(app, ESignActivity::class.java).putExtra("API_PARAMS", params)
        return intent to Robolectric.buildActivity(ESignActivity::class.java, intent).setup().get()
    }

    /**
     * Waits until the activity has started something for result and returns that request. The
     * shadow hands out each started request only once, so a second call waits for the next start.
     */
    private fun next(activity: Activity): ShadowActivity.IntentForResult {
        var started: ShadowActivity.IntentForResult? = null
        waitFor { shadowOf(activity).nextStartedActivityForResult?.also { started = it } != null }
        return started!!
    }

    /**
     * Launches the expected class with exactly the request's intent, so it receives the extras the
     * library sent.
     */
    private inline fun <reified T : Activity> open(request: ShadowActivity.IntentForResult): T =
        Robolectric.buildActivity(T::class.java, request.intent).setup().get()

    /**
     * Feeds the callee's result code and data into the caller, as Android does when the callee
     * finishes, then lets the caller act on it.
     */
    private fun returnTo(caller: Activity, request: ShadowActivity.IntentForResult, callee: Activity) {
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).resultCode, shadowOf(callee).resultIntent)
        idle(1)
    }

    /**
     * A minimal main-frame GET, enough for the WebView client to judge a navigation by its URL
     * alone.
     */
    private fun navigation(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun eSignByOtpSignsOnTheEsignPageUntilTheResponseUrl() {
        val (_, esignActivity) = eSign("TXN-OTP-1", "1")
        val page = next(esignActivity)
        assertEquals(WebViewActivity::class.java.name, page.intent.component?.className)
        val web = open<WebViewActivity>(page)
        val webView = web.findViewById<WebView>(R.id.webview)
        // The page must load exactly the ESIGN_URL extra that ESignActivity passed.
        assertEquals(page.intent.getStringExtra("ESIGN_URL"), shadowOf(webView).lastLoadedUrl)

        // The signer enters the code on the page, which then goes on to the response URL.
        val transaction = esign.server.transactions["TXN-OTP-1"]!!
        // No page is rendered, so the form is posted straight to the server with the OTP it issued
        // for this txn; the reply must lead on to the response URL.
        val sign = URL("${shadowOf(webView).lastLoadedUrl}/sign").openConnection() as HttpURLConnection
        sign.requestMethod = "POST"
        sign.doOutput = true
        sign.outputStream.use { it.write("otp=${transaction.otp}".toByteArray()) }
        assertTrue(sign.inputStream.bufferedReader().readText().contains("https://asp.example/esign/done"))
        // A URL that only begins like the response URL must leave the page open; the exact
        // response URL with its query string ends it with result code 7.
        shadowOf(webView).webViewClient.shouldInterceptRequest(webView, navigation("https://asp.example/esign"))
        idle(1)
        assertFalse(web.isFinishing)
        shadowOf(webView).webViewClient.shouldInterceptRequest(webView, navigation("https://asp.example/esign/done?txn=TXN-OTP-1"))
        idle(1)
        assertEquals(7, shadowOf(web).resultCode)
        returnTo(esignActivity, page, web)
        // ESignActivity turns the page's result into RESULT_OK with ERROR false, and the server
        // has marked the transaction signed.
        assertEquals(Activity.RESULT_OK, shadowOf(esignActivity).resultCode)
        assertFalse(shadowOf(esignActivity).resultIntent.getBooleanExtra("ERROR", true))
        assertTrue(transaction.signed)
    }

    @Test
    fun eSignByFingerprintGoesThroughTheRdServiceToTheSignedResponse() {
        RdServiceStandIn.install(app)
        val (_, esignActivity) = eSign("TXN-FP-1", "2")
        val biometricRequest = next(esignActivity)
        val biometric = open<BiometricActivity>(biometricRequest)
        // The biometric screen shows the txn taken from the request XML.
        assertEquals("TXN-FP-1", biometric.findViewById<TextView>(R.id.transcId).text.toString())
        val aadhaar = biometric.findViewById<EditText>(R.id.etEkycAadhaarNo)
        // This number fails the Verhoeff check, so the error appears and Proceed stays disabled;
        // changing only the last digit to 4 passes, and with consent ticked Proceed goes on.
        aadhaar.setText("234567890125")
        assertEquals("Aadhaar number validation failed. Please recheck the entered VID or Aadhaar number",
            biometric.findViewById<TextView>(R.id.error).text.toString())
        assertFalse(biometric.findViewById<View>(R.id.btnProceed).isEnabled)
        aadhaar.setText("234567890124")
        biometric.findViewById<CheckBox>(R.id.ch_consent).isChecked = true
        biometric.findViewById<View>(R.id.btnProceed).performClick()

        val captureRequest = next(biometric)
        val capture = open<DBSFingerprintCaptureActivity>(captureRequest)
        assertEquals("Fingerprint Authentication", capture.findViewById<TextView>(R.id.authDesc).text.toString())
        capture.findViewById<View>(R.id.btnProceedForFingerprint).performClick()
        val rdRequest = next(capture)
        val rd = open<ECSBioCaptureActivity>(rdRequest)
        val device = next(rd)
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", device.intent.action)
        val pidOptions = device.intent.getStringExtra("PID_OPTIONS")!!
        assertTrue(pidOptions, pidOptions.contains("fCount=\"1\"") && pidOptions.contains("fType=\"2\"") && pidOptions.contains("env=\"PP\""))
        // WADH for eKYC 2.5, fingerprint, consent, no local residence, no extended RD data, no PFR.
        val wadh = java.util.Base64.getEncoder().encodeToString(
            java.security.MessageDigest.getInstance("SHA-256").digest("2.5FYNNN".toByteArray()))
        // The expected WADH is computed the same way, Base64 of a SHA-256 digest, so the assertion
        // holds only if the library hashed the same flag string.
        assertTrue(pidOptions.contains("wadh=\"$wadh\""))

        // The device reply is built from the very PID options that were sent; the result then
        // climbs back through every screen in reverse order.
        shadowOf(rd).receiveResult(device.intent, Activity.RESULT_OK, Intent().putExtra("PID_DATA", RdServiceStandIn.capture(pidOptions)))
        idle(1)
        returnTo(capture, rdRequest, rd)
        // The capture screen does not finish at once, so the test waits for it before passing its
        // result on.
        waitFor { capture.isFinishing }
        returnTo(biometric, captureRequest, capture)
        returnTo(esignActivity, biometricRequest, biometric)
        val result = shadowOf(esignActivity).resultIntent
        assertFalse(result.getBooleanExtra("ERROR", true))
        // A successful chain ends with ERROR false and a response XML whose status is 1.
        assertTrue(result.getStringExtra("ESIGN_RESPONSE_XML")!!.startsWith("<EsignResp status=\"1\""))
        assertTrue(esign.server.transactions["TXN-FP-1"]!!.signed)
    }

    @Test
    fun cancelAndBadInputEndWithTheErrorXml() {
        val (_, esignActivity) = eSign("TXN-FP-2", "2")
        val biometricRequest = next(esignActivity)
        val biometric = open<BiometricActivity>(biometricRequest)
        // Cancel on the biometric screen must end at ESignActivity with ERROR true and the E998
        // Cancel error XML.
        biometric.findViewById<View>(R.id.cancel).performClick()
        returnTo(esignActivity, biometricRequest, biometric)
        val cancelled = shadowOf(esignActivity).resultIntent
        assertTrue(cancelled.getBooleanExtra("ERROR", false))
        assertTrue(cancelled.getStringExtra("ESIGN_ERROR_XML")!!.contains("errCode=\"E998\" errMsg=\"Cancel\""))

        // A repeated transaction is refused by the server: the caller gets its message in the error XML.
        val (_, again) = eSign("TXN-FP-2", "2")
        // No screen is opened here: the activity finishes by itself once the server refuses, and
        // the latest dialog has been dismissed.
        waitFor { again.isFinishing }
        assertTrue(shadowOf(again).resultIntent.getBooleanExtra("ERROR", false))
        assertTrue(shadowOf(again).resultIntent.getStringExtra("ESIGN_ERROR_XML")!!.contains("txn=\"TXN-FP-2\" "))
        assertTrue(shadowOf(again).resultIntent.getStringExtra("ESIGN_ERROR_XML")!!.contains("errMsg=\"Duplicate txn\""))
        assertTrue(shadowOf(org.robolectric.shadows.ShadowDialog.getLatestDialog()).hasBeenDismissed())

        // Leaving the eSign page without reaching the response URL is no success.
        val (_, otp) = eSign("TXN-OTP-3", "1")
        val page = next(otp)
        // The page returning RESULT_CANCELED without data still ends as an error, since the
        // response URL was never reached.
        shadowOf(otp).receiveResult(page.intent, Activity.RESULT_CANCELED, null)
        assertTrue(shadowOf(otp).resultIntent.getBooleanExtra("ERROR", false))
    }

    @Test
    fun faceCaptureGoesToTheNamedRdServiceWithTheDemographics() {
        RdServiceStandIn.install(app)
        // Builds a face capture screen for the given RD service package, carrying a demographic
        // XML.
        fun face(packageName: String) = Robolectric.buildActivity(ECSBioCaptureActivity::class.java, Intent(app, ECSBioCaptureActivity::class.java)
            .putExtra("DEVICETYPE", "FACE").putExtra("PACKAGE_NAME", packageName)
            .putExtra("DEMOXML", """<Demo><Pi ms="P"/></Demo>""")).setup().get()
        val missing = face("com.other.rdservice")
        waitFor { missing.isFinishing }
        // Any package other than RdServiceStandIn.PACKAGE ends the screen with a face-support
        // error; the named package instead receives an intent addressed to it with the demo XML
        // inside its request extra.
        assertTrue(shadowOf(missing).resultIntent.getStringExtra("ERROR_MESSAGE")!!.startsWith("Face Support not available"))
        val request = next(face(RdServiceStandIn.PACKAGE)).intent
        assertEquals(RdServiceStandIn.PACKAGE, request.`package`)
        assertTrue(request.getStringExtra("request")!!.contains("<Demo><Pi ms=\"P\"/></Demo>"))
    }

    @Test
    fun deviceDiscoveryAndTheReaderModelByVendor() {
        RdServiceStandIn.install(app)
        val info = Robolectric.buildActivity(ECSBioInfoActivity::class.java, Intent(app, ECSBioInfoActivity::class.java)).setup().get()
        val request = next(info)
        // Discovery asks through the fingerprint INFO action; the reply's service and device info
        // must be folded into DEVICE_INFOS, naming the device and its package.
        assertEquals("in.gov.uidai.rdservice.fp.INFO", request.intent.action)
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("RD_SERVICE_INFO", RdServiceStandIn.rdServiceInfo()).putExtra("DEVICE_INFO", RdServiceStandIn.deviceInfo()))
        idle(1)
        val devices = shadowOf(info).resultIntent.getStringExtra("DEVICE_INFOS")!!
        assertTrue(devices, devices.contains("STANDIN.RD - STANDIN-FP") && devices.contains(RdServiceStandIn.PACKAGE))
        // With no USB device attached the model is Unknown.
        assertEquals(DeviceModel.Unknown, DeviceUtils.getConnectedDeviceModel(app))
        // A keyboard listed before the reader is skipped.
        fun usb(name: String, vendor: Int) = ReflectionHelpers.callConstructor(UsbDevice::class.java,
            ClassParameter.from(String::class.java, name), *listOf(vendor, 0, 0, 0, 0).map { ClassParameter.from(Int::class.javaPrimitiveType, it) }.toTypedArray(),
            ClassParameter.from(String::class.java, null), ClassParameter.from(String::class.java, null), ClassParameter.from(String::class.java, "1.0"),
            ClassParameter.from(Array<UsbConfiguration>::class.java, arrayOf<UsbConfiguration>()),
            ClassParameter.from(Class.forName("android.hardware.usb.IUsbSerialReader"), Class.forName("android.hardware.usb.IUsbSerialReader\$Default").newInstance()),
            *List(5) { ClassParameter.from(Boolean::class.javaPrimitiveType, false) }.toTypedArray())
        val usbManager = shadowOf(app.getSystemService(UsbManager::class.java))
        usbManager.addOrUpdateUsbDevice(usb("/dev/bus/usb/001/002", 1133), true)
        usbManager.addOrUpdateUsbDevice(usb("/dev/bus/usb/001/001", 1204), true)
        // The recognised vendor id yields DeviceModel.Mantra, and that model maps to its RD
        // service package.
        assertEquals(DeviceModel.Mantra, DeviceUtils.getConnectedDeviceModel(app))
        assertEquals("com.mantra.rdservice", DeviceUtils.getPackageName(DeviceModel.Mantra))
    }

    @Test
    fun verhoeffAcceptsOnlyTheRightCheckDigit() {
        // The Verhoeff scheme checks the last digit against the rest: the twelve-digit number
        // passes ending in 4 and fails ending in 5, a short input passes when its check digit
        // fits, and a letter makes the input invalid.
        assertTrue(Verhoeff.validateVerhoeff("234567890124"))
        assertFalse(Verhoeff.validateVerhoeff("234567890125"))
        assertTrue(Verhoeff.validateVerhoeff("2363"))
        assertFalse(Verhoeff.validateVerhoeff("23456789012a"))
    }
}

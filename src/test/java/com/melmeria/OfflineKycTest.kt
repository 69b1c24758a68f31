/*
 * Runs the offline eKYC module end to end against ResidentWebsiteServer, a local site reached over
 * HTTP from the test, while the module's native screens and its OfflineKycWebView page are driven
 * directly. The test does the work of the site's page script: it fetches captcha, OTP, login and
 * download responses through call, which keeps one cookie session, and hands the messages to the
 * page's callbacks. Module looks up, at each use, the activity's nav host fragment, the web page
 * fragment inside it, its WebView and the activity-scoped OKycViewModel. The checks cover the
 * bundle under okycResponse and, through the gateway activity, the share code and the protected
 * XML file it returns.
 */
package com.melmeria

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.torvenor.kyc_offline.OfflineKycActivity
import com.torvenor.kyc_offline.ui.OfflineKycFragment
import com.torvenor.kyc_offline.ui.OfflineKycWebView
import com.torvenor.kyc_offline.ui.OkycScreen
import com.torvenor.kyc_offline.viewmodel.OKycViewModel
import `in`.torvenor.sdk.gateway.TorvenorActivity
import `in`.torvenor.sdk.gateway.enums.TorvenorServiceMode
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream
import net.lingala.zip4j.ZipFile
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uidai.ResidentWebsiteServer

@RunWith(RobolectricTestRunner::class)
class OfflineKycTest {

    /**
     * Starts the lender API, gateway and bank-connect servers before each test and stops them
     * after; the site is built on the lender API server.
     */
    @get:Rule
    val api = LenderApi()

    private lateinit var site: ResidentWebsiteServer
    private lateinit var siteUrl: String
    /**
     * The last Set-Cookie value, sent back on every later call so all calls share one session on
     * the site.
     */
    private var cookie: String? = null

    /**
     * Must run before the module is opened, since the module loads the URL published in the
     * uidai.resident.url property. The logged-in customer is given the Aadhaar number later typed
     * on the native screen.
     */
    private fun startSite() {
        site = ResidentWebsiteServer(api.server)
        siteUrl = site.start()
        System.setProperty("uidai.resident.url", siteUrl)
        api.loggedIn().apply { aadharNo = "234567890124"; dob = "1990-03-05"; gender = "F" }
    }

    /** The website's calls, made in one browser session as its script makes them. */
    private fun call(path: String, body: String? = null): String {
        val connection = URL(siteUrl + path).openConnection() as HttpURLConnection
        cookie?.let { connection.setRequestProperty("Cookie", it) }
        // A body turns the call into a POST that writes it; without one the call stays a GET.
        if (body != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val text = connection.inputStream.bufferedReader().readText()
        // Only a response that sets a cookie replaces the stored one, so the session survives
        // calls that set none.
        connection.getHeaderField("Set-Cookie")?.let { cookie = it }
        return text
    }

    /**
     * Each site reply is JSON, and its message field is the text handed on to the page's
     * callbacks.
     */
    private fun message(json: String) = JSONObject(json).getString("message")

    /**
     * Getters rather than fields, so the fragment, page and view are looked up afresh after the
     * module navigates between screens.
     */
    private class Module(val activity: OfflineKycActivity) {
        val fragment get() = (activity.supportFragmentManager.findFragmentById(R.id.offline_kyc_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as OfflineKycFragment
        val page get() = fragment.childFragmentManager.findFragmentById(R.id.web_view_container) as OfflineKycWebView
        val webView: WebView get() = page.requireView().findViewById(R.id.webView)
        // Scoped to the activity, so every read while the activity lives returns the same
        // instance.
        val okyc: OKycViewModel get() = androidx.lifecycle.ViewModelProvider(activity, OKycViewModel.Factory)[OKycViewModel::class.java]
    }

    /**
     * idle(1) lets the posted start-up work run, such as loading the site in the WebView.
     */
    private fun open(intent: Intent): Module {
        val module = Module(Robolectric.buildActivity(OfflineKycActivity::class.java, intent).setup().get())
        idle(1)
        return module
    }

    private fun Module.screen(): View = fragment.requireView().findViewById<View>(R.id.okyc_container)

    @Test
    fun offlineEKycDownloadsTheXmlAndReturnsItThroughTheGateway() {
        startSite()
        // The gateway journey in OKYC mode, identified by a request id; the module is launched
        // from it rather than directly.
        val config = TorvenorConfig().apply { requestId = "KID3"; serviceMode = TorvenorServiceMode.OKYC; setUserIdentifier("asha@example.com") }
        val journey = Robolectric.buildActivity(TorvenorActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TorvenorActivity::class.java).putExtra("config", config)).setup().get()
        idle(1)
        val journeyWeb = journey.findViewById<WebView>(R.id.webView)
        // The journey page's JavaScript bridge is called directly, as its script would, to ask for
        // the KYC_OFFLINE module.
        val bridge = shadowOf(journeyWeb).getJavascriptInterface("TorvenorBridge") as TorvenorActivity.Bridge
        bridge.openModule("KYC_OFFLINE", "{}")
        idle(1)
        // The module's intent is taken from the journey's request so its result can be returned to
        // the journey later.
        val moduleRequest = shadowOf(journey).nextStartedActivityForResult
        val module = open(moduleRequest.intent)
        assertEquals(siteUrl, shadowOf(module.webView).lastLoadedUrl)

        // The login page: its captcha, the Aadhaar number and captcha typed on the native screen.
        module.page.setCaptcha(JSONObject(call("/generateCaptcha")).getString("captchaBase64String"))
        idle(1)
        // Handing the site's base64 captcha to the page leaves a decoded image in the view model.
        assertTrue(module.okyc.captchaImage.get() != null)
        val screen = module.screen()
        screen.findViewById<EditText>(R.id.aadhaar_input).setText("234567890124")
        // The captcha, and later the OTP, are read from the site's single session, the one holding
        // this test's cookie.
        screen.findViewById<EditText>(R.id.captcha_input).setText(site.sessions.values.single().captcha)
        screen.findViewById<View>(R.id.send_otp).performClick()
        // The click only marks the OTP as being sent; the test then makes the site call with the
        // Aadhaar number and captcha the view model holds.
        assertTrue(module.okyc.sendingOtp.get())
        val otpSent = message(call("/generateOtp", "aadhaar=${module.okyc.aadhaar.get()}&captcha=${module.okyc.captcha.get()}"))
        // An OTP-sent message passed as success moves navigation to the OTP screen.
        module.page.messageChange(null, otpSent)
        idle(1)
        assertEquals(OkycScreen.OTP, module.okyc.navigationObserver.get())

        // The OTP screen, then the site's services once logged in.
        module.screen().findViewById<EditText>(R.id.otp_input).setText(site.sessions.values.single().otp)
        module.screen().findViewById<View>(R.id.verify_otp).performClick()
        assertEquals("Login successful", message(call("/login", "otp=${module.okyc.otp.get()}")))
        // The WebView client is told the services page has loaded, as after a real login, before
        // the page reports the offline eKYC button.
        shadowOf(module.webView).webViewClient.onPageFinished(module.webView, "$siteUrl/auth/services")
        module.page.buttonClicked("offline ekyc")
        idle(1)
        assertEquals(OkycScreen.SHARE_CODE, module.okyc.navigationObserver.get())
        val proceed = module.screen().findViewById<View>(R.id.proceed_button)
        // A two-digit share code leaves Proceed disabled and a four-digit one enables it; the same
        // code later opens the downloaded zip.
        module.page.shareCode("12")
        idle(1)
        assertTrue(!proceed.isEnabled)
        module.page.shareCode("4321")
        idle(1)
        assertTrue(proceed.isEnabled)
        proceed.performClick()
        val download = message(call("/auth/offline-ekyc", "shareCode=4321"))
        // The site's download message is passed as the download URL; the module then finishes with
        // RESULT_OK and code 1001.
        module.page.onDownloadStart(download, "", "", "text/plain", 0)
        idle(1)

        assertEquals(Activity.RESULT_OK, shadowOf(module.activity).resultCode)
        val okyc = shadowOf(module.activity).resultIntent.getBundleExtra("okycResponse") as Bundle
        assertEquals(1001, okyc.getInt("response_code"))
        // The module's result is delivered to the journey by hand, since the two activities are
        // built separately and Robolectric does not pass it on.
        shadowOf(journey).receiveResult(moduleRequest.intent, shadowOf(module.activity).resultCode, shadowOf(module.activity).resultIntent)
        idle(1)
        // Finishing through the bridge with a success status sets the journey's result with the
        // share code and a Uri to the XML file.
        bridge.finish("""{"status":"success","message":"Offline eKYC done"}""")
        idle(1)
        val result = shadowOf(journey).resultIntent
        assertEquals("4321", result.getStringExtra("share_code"))
        val gz = File(result.getParcelableExtra<android.net.Uri>("aadhaar_xml")!!.path!!)
        // The file is gzip-compressed, and once inflated it is a zip protected by the share code
        // that holds offlineaadhaar.xml with the customer's name.
        val zip = File.createTempFile("okyc", ".zip").apply { outputStream().use { out -> GZIPInputStream(gz.inputStream()).use { it.copyTo(out) } } }
        val out = java.nio.file.Files.createTempDirectory("xml").toFile()
        ZipFile(zip, "4321".toCharArray()).extractAll(out.path)
        assertTrue(File(out, "offlineaadhaar.xml").readText().contains("name=\"Asha Rao\""))
    }

    @Test
    fun theSitesMessagesLeadToTheirRestartsReloadsAndFailures() {
        startSite()
        val module = open(Intent(RuntimeEnvironment.getApplication(), OfflineKycActivity::class.java))
        // A bitmap is set first so the mismatch can be seen to clear it.
        module.okyc.captchaImage.set(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888))
        // A captcha mismatch drops the image so a new captcha is fetched.
        module.page.messageChange("Captcha value doesn't match", null)
        idle(1)
        assertNull(module.okyc.captchaImage.get())

        module.page.messageChange(null, "Successfully Generated One Time Password (OTP)")
        idle(1)
        assertEquals(OkycScreen.OTP, module.okyc.navigationObserver.get())
        // An invalid OTP sends the flow back to the Aadhaar screen.
        module.page.messageChange("Invalid OTP", null)
        idle(1)
        assertEquals(OkycScreen.AADHAAR, module.okyc.navigationObserver.get())

        // An expired session logs in again from the start: the page reloads, the captcha is asked again.
        module.page.retryCount = 3
        // With the count at 3 before, it reads 1 after the reload, so an expired session does not
        // add to earlier retries.
        module.page.messageChange("Your session expired", null)
        idle(1)
        assertEquals(1, module.page.retryCount)
        assertEquals("Loading captcha…", module.okyc.progressMessage.get())
        assertEquals(siteUrl, shadowOf(module.webView).lastLoadedUrl)

        // Exceeding the OTP attempts is final: the module sets a 1002 result carrying the site's
        // message.
        module.page.messageChange("Exceeded maximum OTP attempts", null)
        idle(1)
        val failed = shadowOf(module.activity).resultIntent.getBundleExtra("okycResponse") as Bundle
        assertEquals(1002, failed.getInt("response_code"))
        assertEquals("Exceeded maximum OTP attempts", failed.getString("message"))
    }

    @Test
    fun backReturnsItsBundleWith1010() {
        startSite()
        val module = open(Intent(RuntimeEnvironment.getApplication(), OfflineKycActivity::class.java))
        // Backing out before any step sets the 1010 bundle and tags the result with the
        // KYC_OFFLINE module name.
        module.activity.onBackPressedDispatcher.onBackPressed()
        val bundle = shadowOf(module.activity).resultIntent.getBundleExtra("okycResponse") as Bundle
        assertEquals(1010, bundle.getInt("response_code"))
        assertEquals("KYC_OFFLINE", shadowOf(module.activity).resultIntent.getStringExtra("module"))
    }
}

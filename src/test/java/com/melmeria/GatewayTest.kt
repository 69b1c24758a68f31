/*
 * Drives the gateway SDK under Robolectric, from starting a session to the result the caller
 * receives. A caller starts a session, and the SDK launches its journey activity for a result. The
 * test builds that activity from the recorded intent, then plays the journey page's HTTP calls and
 * bridge calls. It then hands the journey's result back to the caller, whose callbacks land in
 * recorded lists. The steps must run in this order: start a session (through Caller or the app's
 * own screen), then openJourney, then pagePost or bridge calls, then returnResult. The LenderApi
 * rule holds the server state that the setup writes and the assertions read: customers, KYC
 * requests and gateway journeys.
 */
package com.melmeria

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.navigation.fragment.NavHostFragment
import com.melmeria.activity.DashboardActivity
import com.melmeria.di.MyPreference
import `in`.torvenor.sdk.gateway.Torvenor
import `in`.torvenor.sdk.gateway.TorvenorActivity
import `in`.torvenor.sdk.gateway.enums.TorvenorEnvironment
import `in`.torvenor.sdk.gateway.enums.TorvenorErrorCode
import `in`.torvenor.sdk.gateway.enums.TorvenorServiceMode
import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import `in`.torvenor.sdk.gateway.interfaces.TorvenorSuccessFailureInterface
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import `in`.torvenor.sdk.gateway.model.TorvenorSdkResponse
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

@RunWith(RobolectricTestRunner::class)
class GatewayTest {

    /**
     * Shared by every helper here: kycRequest writes into api.server.kycs, and the tests read the
     * gateway's issued OTPs from api.gateway.journeys.
     */
    @get:Rule
    val api = LenderApi()

    /** Any caller of the gateway as a library: it records what Torvenor hands it. */
    class Caller : ComponentActivity(), TorvenorSuccessFailureInterface {
        // onCreate binds this very instance with initSession, so sessions must be started on this
        // field. A fresh Torvenor() has never been initialised and reports INIT_NOT_CALLED, as
        // startSessionWithoutInitSessionReportsInitNotCalled shows.
        val torvenor = Torvenor()
        // Nulls are stored as given, so assertions that use !! on an entry depend on the SDK
        // passing a non-null response.
        val successes = mutableListOf<TorvenorSdkResponse?>()
        val failures = mutableListOf<TorvenorSdkResponse?>()
        val events = mutableListOf<GatewayEvent?>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The activity is both the host and the listener, so every callback for a session
            // started on torvenor ends up in the three lists.
            torvenor.initSession(this, this)
        }

        override fun onSuccess(sdkResponse: TorvenorSdkResponse?) { successes += sdkResponse }
        override fun onFailure(sdkResponse: TorvenorSdkResponse?) { failures += sdkResponse }
        override fun onUpdateEvent(event: GatewayEvent?) { events += event }
    }

    /**
     * requestId is the KYC id that the journey URL is built from
     * (".../journey/<kId>?identifier=...&mode=OTP"). The OTP service mode is what makes the page
     * take the aadhaar and otp calls.
     */
    private fun config(kId: String) = TorvenorConfig().apply {
        environment = TorvenorEnvironment.PRODUCTION
        serviceMode = TorvenorServiceMode.OTP
        requestId = kId
        setUserIdentifier("asha@example.com")
    }

    /** A customer with a lead and a KYC request the lender issued. */
    private fun kycRequest(): lender.LenderApiServer.Kyc {
        // The customer already has a lead in "Document Received" and the identity details the
        // journey checks against. The Aadhaar number set here is the one the page accepts.
        val customer = api.loggedIn("Document Received").apply {
            name = "Asha Rao"; dob = "1990-03-05"; aadharNo = "234567890123"; pancard = "ABCDE1234F"; gender = "F"
        }
        // The request is registered under the fixed id KID5 before any session starts, so a
        // journey opened with config(kyc.kId) finds it. Every test that uses this helper shares
        // that id.
        return lender.LenderApiServer.Kyc().apply {
            kId = "KID5"; customerID = customer.customerID; customerIdentifier = customer.email
            api.server.kycs[kId] = this
        }
    }

    /** Opens TorvenorActivity for the intent the caller launched, as Android would. */
    private fun openJourney(caller: Activity): Pair<Intent, Activity> {
        var launched: ShadowActivity.IntentForResult? = null
        // The SDK starts its activity asynchronously, so this retries until the caller's shadow
        // has a started-for-result intent. The value is captured in also because
        // nextStartedActivityForResult removes the entry it returns.
        waitFor { shadowOf(caller).nextStartedActivityForResult?.also { launched = it } != null }
        // The journey is built with the exact launch intent, so the extras the SDK put there reach
        // TorvenorActivity.
        val journey = Robolectric.buildActivity(TorvenorActivity::class.java, launched!!.intent).setup().get()
        idle(1)
        // The launch intent is returned as well, because receiveResult needs the original request
        // intent to route the answer to the caller.
        return launched!!.intent to journey
    }

    private fun Activity.webView() = findViewById<WebView>(R.id.webView)

    /**
     * Gets the object the journey registered as the JavaScript interface named TorvenorBridge.
     * Calling its methods stands in for the page's script, and the cast throws if a different type
     * was registered.
     */
    private fun Activity.bridge() = shadowOf(webView()).getJavascriptInterface("TorvenorBridge") as TorvenorActivity.Bridge

    /** The journey page's calls, made as its script makes them. */
    private fun pagePost(activity: Activity, call: String, body: String): JSONObject {
        // Drops the query string, so for a page at ".../journey/KID5?identifier=..." a call "otp"
        // posts to ".../journey/KID5/otp".
        val page = shadowOf(activity.webView()).lastLoadedUrl.substringBefore('?')
        val connection = URL("$page/$call").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        // Writing the body and then reading responseCode is what sends the POST.
        connection.outputStream.use { it.write(body.toByteArray()) }
        // For codes 400 and up, inputStream throws, so the error body is read instead. Either body
        // must be JSON, or the JSONObject constructor throws.
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return JSONObject(stream.bufferedReader().readText())
    }

    private fun returnResult(caller: Activity, launched: Intent, journey: Activity) {
        // Delivers the journey's result code and data as the answer to the caller's launch intent.
        // idle(1) then lets the caller's result handling run.
        shadowOf(caller).receiveResult(launched, shadowOf(journey).resultCode, shadowOf(journey).resultIntent)
        idle(1)
    }

    @Test
    fun eSignStepRecordsTheKycAndOpensRecheckWithIt() {
        // Unlike kycRequest, no KYC is registered here: the app's own e-sign screen must create
        // it.
        val customer = api.loggedIn("Document Received").apply {
            dob = "1990-03-05"; aadharNo = "234567890123"; pancard = "ABCDE1234F"; gender = "F"
        }
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle(1)
        val nav = (dashboard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_dashboard) as NavHostFragment).navController
        // Jumps straight to the e-sign screen instead of walking the whole application flow.
        nav.navigate(R.id.action_global_ESignFragmen)
        idle(1)
        // Continue makes the app create the KYC request and start the session. The request id is
        // therefore only known afterwards, from the preferences the app wrote.
        dashboard.findViewById<View>(R.id.continueButton).performClick()
        val (launched, journey) = openJourney(dashboard)
        val kId = MyPreference(dashboard).kid
        assertEquals(customer.customerID, api.server.kycs[kId]!!.customerID)
        // The identifier appears URL-encoded, with "@" sent as %40, next to the OTP mode from the
        // session's config.
        assertTrue(shadowOf(journey.webView()).lastLoadedUrl.contains("journey/$kId?identifier=asha%40example.com&mode=OTP"))

        assertEquals("otp_sent", pagePost(journey, "aadhaar", "aadhaar=234567890123").getString("status"))
        // Uses the OTP the gateway actually issued for this journey, and passes the page's reply
        // to finish unchanged.
        val reply = pagePost(journey, "otp", "otp=" + api.gateway.journeys[kId]!!.otp)
        journey.bridge().finish(reply.toString())
        idle(1)
        assertEquals(Activity.RESULT_OK, shadowOf(journey).resultCode)
        returnResult(dashboard, launched, journey)

        // After the successful result the app records the step and the digilocker flag, then moves
        // to the recheck screen.
        assertEquals("CompleteKyc", MyPreference(dashboard).loanStep)
        assertEquals("true", MyPreference(dashboard).digilocker)
        assertEquals(R.id.recheckInfoFragment, nav.currentDestination?.id)
        // The recheck fields fill from an asynchronous fetch, so the test waits for the name. The
        // Aadhaar number is then expected masked to its last four digits.
        waitFor { dashboard.findViewById<TextView>(R.id.nameEditText).text.toString() == "Asha Rao" }
        assertEquals("XXXXXXXX0123", dashboard.findViewById<TextView>(R.id.aadhaarEditText).text.toString())
        assertEquals("ABCDE1234F", dashboard.findViewById<TextView>(R.id.panEditText).text.toString())
    }

    @Test
    fun startSessionWithoutInitSessionReportsInitNotCalled() {
        val failures = mutableListOf<TorvenorSdkResponse?>()
        Torvenor().startSession(config("KID1"), object : TorvenorSuccessFailureInterface {
            override fun onSuccess(sdkResponse: TorvenorSdkResponse?) {}
            override fun onFailure(sdkResponse: TorvenorSdkResponse?) { failures += sdkResponse }
            override fun onUpdateEvent(event: GatewayEvent?) {}
        })
        // The failure is asserted right after the call with no idle, so it arrives synchronously,
        // and single() requires it to arrive exactly once.
        assertEquals(TorvenorErrorCode.INIT_NOT_CALLED.errorCode, failures.single()!!.errorCode)
        assertEquals(TorvenorErrorCode.INIT_NOT_CALLED.message, failures.single()!!.reason)
    }

    @Test
    fun journeyEventsReachOnUpdateEvent() {
        val kyc = kycRequest()
        val controller = Robolectric.buildActivity(Caller::class.java).setup()
        val caller = controller.get()
        caller.torvenor.startSession(config(kyc.kId), caller)
        val (_, journey) = openJourney(caller)
        // Event JSON from the page reaches onUpdateEvent as a GatewayEvent whose data holds the
        // parsed fields.
        journey.bridge().onEvent("""{"event":"otp_sent","documentId":"KID5"}""")
        idle(1)
        assertEquals("otp_sent", caller.events.single()!!.data.getString("event"))
        // A destroyed caller hears no more events.
        controller.pause().stop().destroy()
        journey.bridge().onEvent("""{"event":"otp_verified","documentId":"KID5"}""")
        idle(1)
        // Still one: the event sent after the caller's destroy is not recorded.
        assertEquals(1, caller.events.size)
    }

    @Test
    fun theGatewayOpensAModuleThroughItsProviderAndHandsItsResultOn() {
        val kyc = kycRequest()
        val caller = Robolectric.buildActivity(Caller::class.java).setup().get()
        caller.torvenor.startSession(config(kyc.kId), caller)
        val (_, journey) = openJourney(caller)
        // The module name and a JSON payload come from the page, as the script would send them.
        journey.bridge().openModule("ESIGN_MANDATE", """{"packageName":"in.upi.app","intentUrl":"upi://mandate?pa=lender@upi"}""")
        idle(1)
        val module = shadowOf(journey).nextStartedActivityForResult
        // The journey opens the module activity for a result, and the check is on its class name.
        assertEquals("com.torvenor.esignMandate.EsignMandateActivity", module.intent.component?.className)
        val mandate = Robolectric.buildActivity(com.torvenor.esignMandate.EsignMandateActivity::class.java, module.intent).setup().get()
        // Feeds the module's own result code and data back to the journey, as Android would on
        // return.
        shadowOf(journey).receiveResult(module.intent, shadowOf(mandate).resultCode, shadowOf(mandate).resultIntent)
        idle(1)
        val handedOn = shadowOf(journey.webView()).lastEvaluatedJavascript
        // The journey hands the result to the page by evaluating script that calls
        // window.torvenorModuleResult only if the page defined it. The assertion message shows the
        // script that was actually evaluated.
        assertTrue(handedOn, handedOn.startsWith("window.torvenorModuleResult && window.torvenorModuleResult({"))
        // The payload must name the module and carry 1101 taken from the module's result.
        assertTrue(handedOn, handedOn.contains("\"module\":\"ESIGN_MANDATE\"") && handedOn.contains("1101"))

    }

    @Test
    fun failedOrCancelledJourneysReachOnFailure() {
        val kyc = kycRequest()
        val caller = Robolectric.buildActivity(Caller::class.java).setup().get()
        caller.torvenor.startSession(config(kyc.kId), caller)
        var (launched, journey) = openJourney(caller)
        // An Aadhaar number that doesn't match the customer's gets an error status. The valid one
        // on the next call then sends the OTP.
        assertEquals("error", pagePost(journey, "aadhaar", "aadhaar=999999999999").getString("status"))
        pagePost(journey, "aadhaar", "aadhaar=234567890123")
        // Each wrong OTP uses up an attempt: after the first, 2 are left, and the reply to the
        // third is the failure that is passed to finish.
        assertEquals("Invalid OTP, 2 attempts left", pagePost(journey, "otp", "otp=x").getString("message"))
        pagePost(journey, "otp", "otp=x")
        val failed = pagePost(journey, "otp", "otp=x")
        journey.bridge().finish(failed.toString())
        idle(1)
        returnResult(caller, launched, journey)
        // The failure arrives with errorCode 1003 and the server's reason, and no KYC result is
        // stored.
        assertEquals(1003, caller.failures.last()!!.errorCode)
        assertEquals("OTP attempts exceeded", caller.failures.last()!!.reason)
        assertEquals("", kyc.result)

        // A second session can be started on the same caller and KYC id after a failed one.
        caller.torvenor.startSession(config(kyc.kId), caller)
        openJourney(caller).let { launched = it.first; journey = it.second }
        (journey as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        returnResult(caller, launched, journey)
        // A back press yields a failure carrying 1010 in responseCode, not in errorCode.
        assertEquals(1010, caller.failures.last()!!.responseCode)
        assertEquals("User cancelled by back press", caller.failures.last()!!.reason)
        // Neither the failed nor the cancelled journey reached onSuccess.
        assertTrue(caller.successes.isEmpty())
    }
}

/*
 * Runs the bank-connect step end to end under Robolectric. The dashboard's button launches
 * PelraVexHybridActivity for a result, and the hybrid screen opens a session on the provider stub
 * and loads its journey page. The payload then comes back to the dashboard, which reports it to
 * the lender stub behind the LenderApi rule. Results are handed between activities by hand with
 * receiveResult, since Robolectric only records starts. The other tests check the failure toasts,
 * the server-error alert, the builder's input checks with -1 for unset counts, and the small
 * helpers that read error bodies and status codes.
 */
package com.melmeria

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.melmeria.activity.DashboardActivity
import com.melmeria.di.MyPreference
import `in`.pelravex.bankconnect.hybrid.BankConnectException
import `in`.pelravex.bankconnect.hybrid.PelraVexBankConnect
import `in`.pelravex.bankconnect.hybrid.handleHttpException
import `in`.pelravex.bankconnect.hybrid.pref.BankConnectPref
import `in`.pelravex.bankconnect.hybrid.readErrorBody
import `in`.pelravex.bankconnect.hybrid.statusMessage
import `in`.pelravex.bankconnect.hybrid.ui.PelraVexHybridActivity
import `in`.pelravex.bankconnect.hybrid.ui.PelraVexSessionFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class BankConnectTest {

    @get:Rule
    val api = LenderApi()

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun dashboardAtBankConnect(): DashboardActivity {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle(1)
        // The global action reaches the bank-connect fragment from whatever destination the
        // dashboard starts on.
        nav(dashboard).navigate(R.id.action_global_fixBoxBankConnectFragment)
        idle(1)
        return dashboard
    }

    private fun nav(dashboard: DashboardActivity) =
        (dashboard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_dashboard) as NavHostFragment).navController

    private fun openHybrid(dashboard: DashboardActivity): Pair<Intent, PelraVexHybridActivity> {
        dashboard.findViewById<View>(R.id.open_pelravex_button).performClick()
        // nextStartedActivityForResult removes the request it returns, so each click is read only
        // once.
        val launched = shadowOf(dashboard).nextStartedActivityForResult.intent
        val hybrid = Robolectric.buildActivity(PelraVexHybridActivity::class.java, launched).setup().get()
        return launched to hybrid
    }

    @Test
    fun bankConnectStepReportsTheSessionAndOpensTheCongratulationPage() {
        val customer = api.loggedIn("Document Received")
        // The stored lead id lets the dashboard's report reach this customer.
        MyPreference(app).leadId = customer.leadID
        val dashboard = dashboardAtBankConnect()
        val (launched, hybrid) = openHybrid(dashboard)
        val webView = hybrid.findViewById<WebView>(R.id.sessionWebView)
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        // single fails unless opening the hybrid screen created exactly one session, and that
        // session must carry the customer's id as its link.
        val session = api.bankConnect.sessions.values.single()
        assertEquals(customer.customerID, session.linkId)
        // The page URL is the provider base URL, then journey/, then the session id.
        assertEquals(shadowOf(webView).lastLoadedUrl, "${System.getProperty("pelravex.api.url")}journey/${session.sessionId}")
        assertEquals(View.VISIBLE, hybrid.findViewById<View>(R.id.sessionProgressBar).visibility)
        // Robolectric's WebView loads nothing, so the page-finished callback is called by hand; it
        // hides the spinner.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        assertEquals(View.GONE, hybrid.findViewById<View>(R.id.sessionProgressBar).visibility)

        // The page: the customer connects, the provider ends the session, the script hands on its payload.
        val payload = java.net.URL("${shadowOf(webView).lastLoadedUrl}/complete").openConnection().run {
            (this as java.net.HttpURLConnection).requestMethod = "POST"
            // The stub's /complete endpoint returns the payload the page script would pass on; the
            // next statement calls the BankConnect interface directly, as that script would.
            inputStream.bufferedReader().readText()
        }
        (shadowOf(webView).getJavascriptInterface("BankConnect") as PelraVexSessionFragment.Journey).onResult(payload)
        idle(1)
        assertEquals(Activity.RESULT_OK, shadowOf(hybrid).resultCode)
        // The hybrid result reaches the dashboard only through this call.
        shadowOf(dashboard).receiveResult(launched, shadowOf(hybrid).resultCode, shadowOf(hybrid).resultIntent)
        waitFor { nav(dashboard).currentDestination?.id == R.id.congratulationPageFragment }
        // Success stores the next loan step, records the session and entity ids on the lender
        // side, and moves the lead to Bank Update.
        assertEquals("CompletePelraVex", MyPreference(app).loanStep)
        assertEquals(session.sessionId, customer.bankConnects.single()["sessionId"])
        assertEquals(session.entityId, customer.bankConnects.single()["entityID"])
        assertEquals("Bank Update", customer.leadStatus)
    }

    @Test
    fun missingPayloadOrBlankSessionIsReportedAndAnErrorLeavesTheLead() {
        val customer = api.loggedIn("Document Received")
        val dashboard = dashboardAtBankConnect()
        dashboard.findViewById<View>(R.id.open_pelravex_button).performClick()
        val launched = shadowOf(dashboard).nextStartedActivityForResult.intent
        // RESULT_OK with no payload extra is reported as a toast.
        shadowOf(dashboard).receiveResult(launched, Activity.RESULT_OK, Intent())
        idle(1)
        assertEquals("Failed to receive payload", ShadowToast.getTextOfLatestToast())
        // A session id of one space counts as blank: the upload fails and the dashboard stays on
        // the bank-connect fragment.
        val blank = Intent().putExtra("pelravex_result", `in`.pelravex.bankconnect.hybrid.payload.PelraVexPayload(sessionId = " "))
        dashboard.findViewById<View>(R.id.open_pelravex_button).performClick()
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).nextStartedActivityForResult.intent, Activity.RESULT_OK, blank)
        idle(1)
        assertEquals("Document upload failed", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.fixBoxBankConnectFragment, nav(dashboard).currentDestination?.id)

        // A payload with an error type is still reported, error included, but the lead keeps its
        // status.
        val failed = Intent().putExtra("pelravex_result", `in`.pelravex.bankconnect.hybrid.payload.PelraVexPayload(sessionId = "S1", errorType = "SESSION_EXPIRED"))
        dashboard.findViewById<View>(R.id.open_pelravex_button).performClick()
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).nextStartedActivityForResult.intent, Activity.RESULT_OK, failed)
        waitFor { customer.bankConnects.isNotEmpty() }
        assertEquals("SESSION_EXPIRED", customer.bankConnects.single()["errorType"])
        assertEquals("Document Received", customer.leadStatus)
    }

    @Test
    fun aServerErrorShowsTheSdksAlert() {
        // The builder accepts " x" as non-blank, and then the stored link id is overwritten with
        // one space, so only the server rejects it. Its field message shows in the alert, the
        // spinner is hidden and no session is stored.
        PelraVexBankConnect.Builder(app).apiKey("key").linkId(" x").build()
        BankConnectPref(app).setLinkId(" ")
        val hybrid = Robolectric.buildActivity(PelraVexHybridActivity::class.java).setup().get()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog()
        assertEquals("This field may not be blank.", alert.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(View.GONE, hybrid.findViewById<View>(R.id.sessionProgressBar).visibility)
        assertTrue(api.bankConnect.sessions.isEmpty())
    }

    @Test
    fun builderRejectsBadInputAndSavesUnsetCountsAsMinusOne() {
        // Even today's date in dd/MM/yyyy is refused as the to date, with a plain
        // RuntimeException.
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
        // fail throws an AssertionError, which the BankConnectException catch lets through, so an
        // accepted build fails the test; a rejection must start with the expected message.
        fun rejected(message: String, configure: PelraVexBankConnect.Builder.() -> Unit) {
            try {
                PelraVexBankConnect.Builder(app).apiKey("key").linkId("link").apply(configure).build()
                fail("accepted: $message")
            } catch (e: BankConnectException) {
                assertTrue(e.message!!, e.message!!.startsWith(message))
            }
        }
        rejected("Api Key cannot be empty.") { apiKey(" ") }
        rejected("Link ID cannot be empty.") { linkId("") }
        // Both 0 and 25 months are out of range.
        rejected("AA Recurring Tenure Month Count is invalid.") { aaRecurringTenureMonthCount(25) }
        rejected("AA Recurring Tenure Month Count is invalid.") { aaRecurringTenureMonthCount(0) }
        rejected("AA Recurring Frequency Value is invalid.") { aaRecurringFrequencyValue(4) }
        // Ten characters but only nine digits, and rejected.
        rejected("Phone number length must be 10 digits") { mobileNumber("98765 4321") }
        try {
            PelraVexBankConnect.Builder(app).apiKey("key").linkId("link").toDate(today).build()
            fail("today accepted")
        } catch (e: RuntimeException) {
            assertEquals("Date format passed is not valid.", e.message)
        }

        val built = PelraVexBankConnect.Builder(app).apiKey("key").linkId("link").mobileNumber("9876543210").build()
        val pref = BankConnectPref(app)
        // Counts never set are saved as -1, and the builder's default from date is saved too.
        assertEquals(-1, pref.getAaRecurringTenureMonthCount())
        assertEquals(-1, pref.getAaRecurringFrequencyValue())
        assertEquals(built.fromDate, pref.getFromDate())
        assertEquals(PelraVexHybridActivity::class.java.name, built.getBankConnectIntent(app).component?.className)
    }

    @Test
    fun theSessionRequestReadsMinusOneAsUnset() {
        PelraVexBankConnect.Builder(app).apiKey("key").linkId("link").aaRecurringFrequencyValue(2).build()
        Robolectric.buildActivity(PelraVexHybridActivity::class.java).setup()
        waitFor { api.bankConnect.sessions.isNotEmpty() }
        val session = api.bankConnect.sessions.values.single()
        // -1 is read as unset: the request carries no tenure but keeps the frequency of 2.
        assertNull(session.tenureMonths)
        assertEquals(2, session.frequencyValue)
    }

    @Test
    fun responseUtilsReadErrorBodiesAndStatusMessages() {
        val body = """{"errors":{"to_date":["Enter a date"]}}""".toResponseBody("application/json".toMediaType())
        val parsed = handleHttpException(HttpException(Response.error<Any>(400, body)))
        // The messages listed under to_date come back as parsed.errors.error.
        assertEquals(listOf("Enter a date"), parsed!!.errors!!.error)
        // An empty error body leaves only the status text, which isn't JSON.
        assertNull(handleHttpException(HttpException(Response.error<Any>(404, "".toResponseBody(null)))))
        // A null or empty body gives the fallback text.
        assertEquals("fallback", readErrorBody(null, "fallback"))
        assertEquals("fallback", readErrorBody("".toResponseBody(null), "fallback"))
        // -1 maps to Timeout, and 401, 404 and 500 each map to their own text, 500 to the generic
        // one.
        assertEquals(listOf("Timeout", "Unauthorised", "Not Found", "Something Went Wrong"),
            listOf(-1, 401, 404, 500).map { statusMessage(it) })
    }
}

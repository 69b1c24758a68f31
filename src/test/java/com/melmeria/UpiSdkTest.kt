/*
 * Drives the UPI SDK's mandate and reverse penny drop flows from the example activity through the
 * payment screen, against one UpiApiServer for the whole run. start launches UpiExampleActivity
 * with client credentials and a service, then builds the payment activity from the intent it
 * started. sheet waits for the bottom sheet the payment screen shows, and chooseFirstApp taps the
 * first listed UPI app and returns the intent launched for it. Tests answer with UpiAppStandIn or
 * a cancelled result, and runUntil turns the looper until the example activity holds a result.
 * Server state persists across tests, so each uses its own ids.
 */
package com.melmeria

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.digioupi.R
import com.torvenor.digioupi.callback.TorvenorCallback
import com.torvenor.digioupi.callback.TorvenorTransactionStatus
import com.torvenor.digioupi.callback.TorvenorUpiResponse
import com.torvenor.digioupi.events.TorvenorUPIEvents
import com.torvenor.digioupi.ui.TorvenorPaymentActivity
import com.torvenor.digioupi.ui.pennydrop.TorvenorPennyDropSheet
import com.torvenor.digioupi.ui.upiscreen.TorvenorUPIBottomSheet
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import upi.UpiApiServer
import upi.UpiAppStandIn
import upi.example.UpiExampleActivity

@RunWith(RobolectricTestRunner::class)
class UpiSdkTest {
    companion object {
        /** One replacement for the whole run: the SDK builds its Retrofit client once per process. */
        val server = UpiApiServer().apply {
            // start returns the server's URL, published in the sandbox property the SDK reads.
            val url = start()
            System.setProperty("torvenor.upi.url.sandbox", url)
            // Registers the credentials start passes; a test that removes them puts them back.
            clients["client-7"] = "s3cret"
            apps += UpiApiServer.App("BHIM", "in.org.npci.upiapp", true)
            // Of the two packages installed by default only in.org.npci.upiapp is listed, as the
            // mandate test's count of one shows, in.paylater.app being the one marked false.
            apps += UpiApiServer.App("Pay Later", "in.paylater.app", false)
            apps += UpiApiServer.App("Other UPI", "in.other.upi", true)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var example: UpiExampleActivity
    private lateinit var payment: TorvenorPaymentActivity

    @Before
    fun setUp() {
        // The JVM's default crash handler outlives each test's payment screen.
        Thread.setDefaultUncaughtExceptionHandler(null)
        // UpiAppStandIn sends each answer to the server's report URL, so the server records the
        // outcome the SDK then reads.
        UpiAppStandIn.reportTo = server.reportUrl()
        // Clears a result left in the shared callback by an earlier flow, since the example
        // activity's result comes through it.
        TorvenorCallback.register().transaction.value = null
    }

    @After
    fun tearDown() {
        UpiAppStandIn.reportTo = null
    }

    /** Runs the app's clock and its network threads until the condition holds. */
    private fun runUntil(condition: () -> Boolean) {
        // Each round advances the app's clock 250 ms and sleeps 10 ms of real time; 600 rounds
        // give 150 s of app time, enough for polls and retries with delays of several seconds.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met in time")
    }

    private fun start(id: String, service: String, installed: List<String> = listOf("in.org.npci.upiapp", "in.paylater.app")) {
        // Installed before the activity starts so the SDK finds them when it lists apps.
        installed.forEach { UpiAppStandIn.install(app, it) }
        example = Robolectric.buildActivity(UpiExampleActivity::class.java, Intent(app, UpiExampleActivity::class.java)
            .putExtra("id", id).putExtra("client_id", "client-7").putExtra("client_secret", "s3cret")
            .putExtra("service", service)).setup().get()
        // The example activity only starts the payment screen; building that screen from its
        // intent is what runs the SDK.
        payment = Robolectric.buildActivity(TorvenorPaymentActivity::class.java, shadowOf(example).nextStartedActivity).setup().get()
    }

    /**
     * Waits for a fragment of type T under the payment screen's nav host; reified T lets
     * filterIsInstance check the type at run time.
     */
    private inline fun <reified T> sheet(): T = runUntilFound {
        (payment.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
    }

    private fun <T> runUntilFound(find: () -> T?): T {
        var found: T? = null
        // found keeps the non-null value, so the caller gets the fragment without a second lookup.
        runUntil { find().also { found = it } != null }
        return found!!
    }

    /** Waits for the sheet's list of UPI apps and taps the first one. */
    private fun chooseFirstApp(list: RecyclerView): Intent {
        runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // A holder for position 0 is created and bound directly rather than read from a laid-out
        // row, and the click goes to its first child.
        val holder = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }
        (holder.itemView as ViewGroup).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // If the click launched nothing the lookup yields null and reading intent throws, which
        // chooseFirstAppAfterItFailed relies on.
        return shadowOf(payment).nextStartedActivityForResult.intent
    }

    /** The first app can't open the request: it is reported, and choosing again launches it once it can. */
    private fun chooseFirstAppAfterItFailed(list: RecyclerView): Intent {
        runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Removing the intent filter of the app's pay activity makes the launch fail while the
        // package stays installed and listed.
        shadowOf(app.packageManager).clearIntentFilterForActivity(android.content.ComponentName("in.org.npci.upiapp", "in.org.npci.upiapp.PayActivity"))
        // The failed attempt launches nothing, so the lookup throws and runCatching gives null,
        // and a toast ending in not logged in names the app.
        assertEquals(null, runCatching { chooseFirstApp(list) }.getOrNull()?.`package`)
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("not logged in"))
        // Reinstalling restores the filter, so the second choice launches the app.
        UpiAppStandIn.install(app, "in.org.npci.upiapp")
        return chooseFirstApp(list)
    }

    private fun result(): TorvenorUpiResponse {
        runUntil { example.result != null }
        return example.result!!.data as TorvenorUpiResponse
    }

    @Test
    fun mandateIsAuthorisedInTheChosenUpiApp() {
        // The mandate's amount and date range show on the sheet as ₹2500.0 and 20 Dec 2026 - 20
        // Dec 2027.
        val mandate = server.addMandate("ENA100", "Loan EMI", 2500.0, "monthly", "Melmeria Finance",
            "2026-12-20 00:00:00", "2027-12-20 00:00:00")
        start("ENA100", "MANDATE")
        val sheet = sheet<TorvenorUPIBottomSheet>()
        val intent = chooseFirstAppAfterItFailed(sheet.binding.recyclerView)
        assertEquals(1, sheet.torvenorUPIAdapter.itemCount)
        assertEquals("in.org.npci.upiapp", intent.`package`)
        assertEquals("₹2500.0", sheet.binding.amountText.text.toString())
        // Only the mandate layout has a date range, so the binding is cast to it.
        assertEquals("20 Dec 2026 - 20 Dec 2027", (sheet.binding as app.databinding.UpiMandateBinding).dateRangeText.text.toString())
        // After the app's approving answer the flow ends as SUCCESS with 1103, and the server's
        // mandate reads register_success.
        shadowOf(payment).receiveResult(intent, Activity.RESULT_OK, UpiAppStandIn.answer(intent))

        val response = result()
        assertEquals(TorvenorTransactionStatus.SUCCESS, example.result!!.status)
        assertEquals(1103, response.statusCode)
        assertEquals("Mandate REGISTER_SUCCESS", response.message)
        assertEquals("register_success", mandate.status)
        assertTrue(example.events.any { it is TorvenorUPIEvents && it.action == "TORVENOR_INITIATED" })
        assertTrue(payment.isFinishing)
    }

    @Test
    fun reversePennyDropVerifiesThroughTheChosenUpiApp() {
        // An empty entry makes the KYC request known; the server then holds the reference that the
        // launched intent carries as its tr parameter.
        server.kycRequests["KID200"] = ""
        start("KID200", "REVERSE_PENNY_DROP")
        val sheet = sheet<TorvenorPennyDropSheet>()
        val intent = chooseFirstAppAfterItFailed(sheet.requireView().findViewById(R.id.recyclerView_container))
        val ref = server.kycRequests["KID200"]!!
        assertEquals("in.org.npci.upiapp", intent.`package`)
        assertEquals(ref, intent.data!!.getQueryParameter("tr"))
        shadowOf(payment).receiveResult(intent, Activity.RESULT_OK, UpiAppStandIn.answer(intent))

        val response = result()
        assertEquals(TorvenorTransactionStatus.SUCCESS, example.result!!.status)
        assertEquals(1103, response.statusCode)
        assertEquals("Transaction success", response.message)
        assertEquals("Success", sheet.requireView().findViewById<android.widget.TextView>(R.id.text_message).text.toString())
    }

    @Test
    fun aPennyDropThatFailedToStartCanBeRetried() {
        // No KYC request for KID250 exists yet, so starting fails and the sheet shows the error
        // title with a retry action.
        start("KID250", "REVERSE_PENNY_DROP")
        val sheet = sheet<TorvenorPennyDropSheet>()
        val status = sheet.requireView().findViewById<android.widget.TextView>(R.id.text_action)
        runUntil { status.isShown }
        assertEquals("KYC request not found", sheet.requireView().findViewById<android.widget.TextView>(R.id.text_title).text.toString())

        // Adding the request before tapping retry lets the second attempt reach the app list, and
        // the retry is reported with the error screen's title.
        server.kycRequests["KID250"] = ""
        status.performClick()
        chooseFirstApp(sheet.requireView().findViewById(R.id.recyclerView_container))
        assertTrue(example.events.any { it is TorvenorUPIEvents && it.action == "Retry" && it.screen == "KYC request not found" })
    }

    @Test
    fun aMandateStillPartialAfterThreePollsEndsPartial() {
        server.addMandate("ENA300", "Loan EMI", 900.0, "monthly", "Melmeria Finance", "2026-12-20 00:00:00", "2027-06-20 00:00:00")
        start("ENA300", "MANDATE")
        val sheet = sheet<TorvenorUPIBottomSheet>()
        val intent = chooseFirstApp(sheet.binding.recyclerView)
        // The customer leaves the UPI app without authorising: nothing is reported.
        shadowOf(payment).receiveResult(intent, Activity.RESULT_CANCELED, null)

        val response = result()
        // With nothing reported the sheet stops after 3 polls with an 8000 ms delay and ends
        // PARTIAL with 1108.
        assertEquals(TorvenorTransactionStatus.PARTIAL, example.result!!.status)
        assertEquals(1108, response.statusCode)
        assertEquals(3, sheet.viewModel.pollAttempts)
        assertEquals(8_000L, sheet.viewModel.delayMs)
    }

    @Test
    fun aMandateTheUpiAppDeclinesEndsAsFailure() {
        // An amount of 0 makes the app decline, so the flow ends as FAILURE with 1104 and the
        // server's mandate reads failed.
        val mandate = server.addMandate("ENA350", "Loan EMI", 0.0, "monthly", "Melmeria Finance", "2026-12-20 00:00:00", "2027-06-20 00:00:00")
        start("ENA350", "MANDATE")
        val intent = chooseFirstApp(sheet<TorvenorUPIBottomSheet>().binding.recyclerView)
        shadowOf(payment).receiveResult(intent, Activity.RESULT_OK, UpiAppStandIn.answer(intent))

        val response = result()
        assertEquals(TorvenorTransactionStatus.FAILURE, example.result!!.status)
        assertEquals(1104, response.statusCode)
        assertEquals("Mandate failed", response.message)
        assertEquals("failed", mandate.status)
    }

    @Test
    fun aRefusedCallIsRetriedUntilTheLimitThenFails() {
        server.addMandate("ENA400", "Loan EMI", 900.0, "monthly", "Melmeria Finance", "2026-12-20 00:00:00", "2027-06-20 00:00:00")
        // Without the registered client the server refuses every call; finally puts it back
        // because later tests share the server.
        server.clients.remove("client-7")
        try {
            start("ENA400", "MANDATE")
            val sheet = sheet<TorvenorUPIBottomSheet>()
            val status = sheet.binding.statusLayout
            repeat(4) {
                // Waits until the error with its retry action shows and nothing is loading, so
                // each click starts a fresh attempt.
                runUntil { status.actionText.isShown && !sheet.viewModel.isLoading.get() && sheet.viewModel.responseLiveData.value?.message != "Loading" }
                assertEquals("Invalid client credentials", status.titleText.text.toString())
                status.actionText.performClick()
            }
            // After the fourth retry is also refused the flow ends as FAILURE 1104 with the
            // server's message, and four Retry events were sent.
            val response = result()
            assertEquals(TorvenorTransactionStatus.FAILURE, example.result!!.status)
            assertEquals(1104, response.statusCode)
            assertEquals("Invalid client credentials", response.message)
            assertEquals(4, example.events.count { it is TorvenorUPIEvents && it.action == "Retry" })
        } finally {
            server.clients["client-7"] = "s3cret"
        }
    }

    @Test
    fun closeBackAndNoUsableAppEndTheFlowAsCancelled() {
        server.addMandate("ENA500", "Loan EMI", 900.0, "monthly", "Melmeria Finance", "2026-12-20 00:00:00", "2027-06-20 00:00:00")
        start("ENA500", "MANDATE")
        // Tapping authorizeButton with no app chosen ends the flow as cancelled with 1105 and a
        // CANCELLED event.
        sheet<TorvenorUPIBottomSheet>().binding.authorizeButton.performClick()
        assertEquals(1105, result().statusCode)
        assertTrue(example.events.any { it is TorvenorUPIEvents && it.action == "CANCELLED" })

        // Clearing the transaction between flows in one test makes result wait for the new outcome
        // instead of reading the last one.
        TorvenorCallback.register().transaction.value = null
        start("ENA500", "MANDATE")
        // Back on the payment screen also ends with 1105.
        payment.onBackPressedDispatcher.onBackPressed()
        assertEquals(1105, result().statusCode)

        TorvenorCallback.register().transaction.value = null
        server.kycRequests["KID500"] = ""
        // With in.org.npci.upiapp removed only in.paylater.app is installed and it is not listed,
        // so the flow ends at once with 1106.
        shadowOf(app.packageManager).removePackage("in.org.npci.upiapp")
        start("KID500", "REVERSE_PENNY_DROP", installed = listOf("in.paylater.app"))
        val response = result()
        assertEquals(1106, response.statusCode)
        assertEquals("UPI app not found", response.message)
    }

    @Test
    fun aCrashOnThePaymentScreenIsReportedAs1107() {
        server.addMandate("ENA600", "Loan EMI", 900.0, "monthly", "Melmeria Finance", "2026-12-20 00:00:00", "2027-06-20 00:00:00")
        var passedOn: Throwable? = null
        // Installed before start so the payment screen keeps it as the handler to pass crashes on
        // to.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn = e }
        start("ENA600", "MANDATE")
        // Calls the handler now installed, as the runtime would for an uncaught exception on this
        // thread.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("camera gone"))
        // The crash still reaches the handler that was there before, which ends the app.
        assertEquals("camera gone", passedOn?.message)
        // The SDK also returns a 1107 result with the exception's message and a crash report
        // naming its class.
        val response = result()
        assertEquals(1107, response.statusCode)
        assertEquals("camera gone", response.message)
        assertTrue(response.crash_report!!.contains("IllegalStateException"))
    }

    @Test
    fun aPaymentTheBankNeverReportsFailsAsUnknownAfterThePolls() {
        server.kycRequests["KID700"] = ""
        start("KID700", "REVERSE_PENNY_DROP")
        val sheet = sheet<TorvenorPennyDropSheet>()
        val intent = chooseFirstApp(sheet.requireView().findViewById(R.id.recyclerView_container))
        // Cancelling with nothing reported leaves the payment unconfirmed; after the polls the
        // result is 1104 with status UNKNOWN.
        shadowOf(payment).receiveResult(intent, Activity.RESULT_CANCELED, null)

        val response = result()
        assertEquals(1104, response.statusCode)
        assertEquals("UNKNOWN", response.status)
        assertEquals("Payment status not available yet", response.message)
    }
}

/*
 * Drives MainActivity's login and OTP screens against the LenderApi server, plus
 * NetworkRepository's error mapping. The login flow: Get Started, then the form, then btnGetOtp,
 * which reaches the server, which creates the customer and issues a numeric OTP. That OTP is read
 * from the server and typed into four digit boxes, and a correct one starts DashboardActivity. The
 * repository test builds its client from the same NetworkModule providers the app uses, so
 * interceptors and converters match production wiring.
 */
package com.melmeria

import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.melmeria.activity.DashboardActivity
import com.melmeria.activity.MainActivity
import com.melmeria.di.MyPreference
import com.melmeria.di.NetworkModule
import com.melmeria.di.NetworkRepository
import com.melmeria.utils.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @get:Rule
    val api = LenderApi()

    private val prefs get() = MyPreference(RuntimeEnvironment.getApplication())

    /**
     * Reads the current destination of MainActivity's own nav host, which is where the login and
     * OTP fragments live.
     */
    private fun MainActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment)
            .navController.currentDestination?.id

    private fun openLogin(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Gives the start screen five idle units before Get Started is tapped.
        idle(5)
        activity.findViewById<View>(R.id.buttonGetStarted).performClick()
        idle(1)
        return activity
    }

    private fun MainActivity.login(email: String, mobile: String, name: String) {
        findViewById<EditText>(R.id.editTextEmail).setText(email)
        findViewById<EditText>(R.id.mobileEditText).setText(mobile)
        findViewById<EditText>(R.id.nameEditText).setText(name)
        findViewById<View>(R.id.btnGetOtp).performClick()
    }

    private fun MainActivity.typeOtp(otp: String) {
        // zip stops at the shorter list, so at most four digits are typed, and a code of fewer
        // digits leaves the remaining boxes empty.
        listOf(R.id.otp_digit1, R.id.otp_digit2, R.id.otp_digit3, R.id.otp_digit4).zip(otp.toList())
            .forEach { (id, digit) -> findViewById<EditText>(id).setText(digit.toString()) }
    }

    @Test
    fun loginAsksTheServerAndOpensTheOtpScreen() {
        val activity = openLogin()
        activity.login("asha@example.com", "9876543210", "Asha Rao")
        waitFor { activity.destination() == R.id.otpFragment }
        // The server created the customer under the typed email, with its mobile number. The app
        // stores the customer id and the name in preferences.
        val customer = api.server.customerByEmail("asha@example.com")
        assertEquals("9876543210", customer.mobile)
        assertEquals(customer.customerID, prefs.customerId)
        assertEquals("Asha Rao", prefs.username)
        assertEquals("asha@example.com", activity.findViewById<android.widget.TextView>(R.id.text_email).text.toString())
    }

    @Test
    fun otpFromTheServerLogsInToTheDashboard() {
        val activity = openLogin()
        activity.login("asha@example.com", "9876543210", "Asha Rao")
        waitFor { activity.destination() == R.id.otpFragment }
        val verify = activity.findViewById<View>(R.id.btnVerifyOtp)
        // Verify stays disabled until all four boxes hold a digit.
        assertFalse(verify.isEnabled)
        activity.findViewById<EditText>(R.id.otp_digit1).setText("1")
        // Entering a digit moves focus to the next box.
        assertTrue(activity.findViewById<View>(R.id.otp_digit2).isFocused)
        activity.typeOtp(api.server.customerByEmail("asha@example.com").otp.toString())
        assertTrue(verify.isEnabled)
        verify.performClick()
        // A correct OTP starts DashboardActivity and stores the email and mobile number.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, started.component?.className)
        assertEquals("asha@example.com", prefs.email)
        assertEquals("9876543210", prefs.userMobile)
    }

    @Test
    fun wrongOtpIsRefusedAndResendIssuesANewOne() {
        val activity = openLogin()
        activity.login("design@lender.example", "9876543210", "Asha Rao")
        waitFor { activity.destination() == R.id.otpFragment }
        val first = api.server.customerByEmail("design@lender.example").otp
        // No fixed code logs anyone in.
        activity.typeOtp(if (first == 1234) "1235" else "1234")
        activity.findViewById<View>(R.id.btnVerifyOtp).performClick()
        assertEquals("Incorrect OTP. Please Recheck it ", ShadowToast.getTextOfLatestToast())
        // A wrong code shows the error toast and starts nothing.
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        val resend = activity.findViewById<android.widget.TextView>(R.id.resend_otp)
        // Resend starts disabled with a countdown label, and it is enabled with the label "Resend"
        // after 41 idle units.
        assertFalse(resend.isEnabled)
        assertTrue(resend.text.startsWith("Resend OTP in"))
        idle(41)
        assertTrue(resend.isEnabled)
        assertEquals("Resend", resend.text.toString())
        val customer = api.server.customerByEmail("design@lender.example")
        // Zeroed so the new OTP written by resend can be detected.
        customer.otp = 0
        resend.performClick()
        waitFor { customer.otp != 0 }
        activity.typeOtp(customer.otp.toString())
        // Waits for verify to be enabled after the new digits are typed, then checks that the
        // dashboard starts.
        waitFor { activity.findViewById<View>(R.id.btnVerifyOtp).isEnabled }
        activity.findViewById<View>(R.id.btnVerifyOtp).performClick()
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun needHelpSheetStartsTheDialerAndAMailChooser() {
        val activity = openLogin()
        activity.login("asha@example.com", "9876543210", "Asha Rao")
        waitFor { activity.destination() == R.id.otpFragment }
        activity.findViewById<View>(R.id.need_help).performClick()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.btnCallUsContainer).performClick()
        // Call Us starts the dialer, and Email Us starts a chooser instead of a specific mail app.
        assertEquals(android.content.Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        sheet.findViewById<View>(R.id.btnEmailUsContainer).performClick()
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun loginChecksRunInTheViewModelsOrderAndSendNothing() {
        val activity = openLogin()
        // Each form is invalid in exactly one field, listed in the order the checks run. The
        // expected toast is always the first failing check.
        listOf(
            Triple("", "9876543210", "Asha") to "Please enter email address",
            Triple("asha@", "9876543210", "Asha") to "Please enter a valid email address",
            Triple("asha@example.com", "", "Asha") to "Please enter mobile number",
            Triple("asha@example.com", "98765", "Asha") to "Please enter valid mobile number",
            Triple("asha@example.com", "9876543210", "") to "Please enter name",
        ).forEach { (form, message) ->
            activity.login(form.first, form.second, form.third)
            idle(1)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // No customer exists on the server afterwards, so none of the invalid forms reached it.
        assertTrue(api.server.customers.isEmpty())
        assertEquals(R.id.loginFragment, activity.destination())
    }

    @Test
    fun safeApiCallMapsServerFailuresToMessages() {
        val app = RuntimeEnvironment.getApplication()
        val client = NetworkModule.provideOkHttpClient(NetworkModule.provideLoggingInterceptor(), NetworkModule.provideNetWorkInterceptor(app))
        val service = NetworkModule.provideApiService(NetworkModule.provideRetrofit(client, NetworkModule.provideConverterFactory(NetworkModule.provideGson())))
        // The repository is built on the same chain of providers the app's DI graph uses.
        val repository = NetworkRepository(service, app)
        runBlocking {
            // An unknown customer id gets a 404, which maps to the fixed not-found message.
            assertEquals("The requested resource could not be found.", repository.leadStatus("CUST0").message)
            // An error body other than 401/404/500 carries the server's message.
            assertEquals("Invalid email address", repository.generateOtp("no-email", "9876543210", "Asha", "").message)
            // An error body that isn't JSON gives the generic message.
            assertEquals("Something went wrong, please try again later",
                repository.safeApiCall { retrofit2.Response.error<Any>(429, okhttp3.ResponseBody.create(null, "Too Many Requests")) }.message)
            // A valid request is a SUCCESS through the same client.
            assertTrue(repository.generateOtp("asha@example.com", "9876543210", "Asha", "") is Resource.SUCCESS)
            // With the server stopped, the call still returns a Resource with a non-empty message
            // instead of throwing.
            api.server.stop()
            assertTrue(repository.leadStatus("CUST1").message!!.isNotEmpty())
        }
    }
}

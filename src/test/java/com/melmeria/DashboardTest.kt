/*
 * Drives the logged-in dashboard under Robolectric and checks what the home and profile tabs show
 * and where their controls lead. Each test first tells the LenderApi rule which lead status to
 * serve, then builds DashboardActivity through dashboard(), which holds the assertions back until
 * the progress bar is gone. Navigation is read from the NavController of the dashboard's
 * NavHostFragment, dialogs from ShadowDialog, and launches outside the app from the shadow's next
 * started intent. Stored user data is read back through MyPreference to prove that logout clears
 * it.
 */
package com.melmeria

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melmeria.activity.DashboardActivity
import com.melmeria.activity.MainActivity
import com.melmeria.di.MyPreference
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    /**
     * A JUnit rule, so one LenderApi instance serves every dashboard a test builds, including the
     * several built in one loop.
     */
    @get:Rule
    val api = LenderApi()

    /**
     * A getter rather than a stored value, so each read builds a new MyPreference and sees what is
     * stored at that moment, such as the emptied email after logout.
     */
    private val prefs get() = MyPreference(RuntimeEnvironment.getApplication())

    /**
     * Runs the activity through setup() and then waits until the progress bar exists and is GONE.
     * A missing view keeps the condition false, because null never equals View.GONE.
     */
    private fun dashboard(): DashboardActivity {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.progress_bar)?.visibility == View.GONE }
        return activity
    }

    /**
     * The cast fails if the dashboard's nav host container holds anything but a NavHostFragment.
     */
    private fun DashboardActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_dashboard) as NavHostFragment).navController

    private fun DashboardActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun bottomBarSwitchesHomeAndProfileAndHidesElsewhere() {
        api.loggedIn()
        val activity = dashboard()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Setting selectedItemId selects the item the way a tap would, and idle lets the
        // navigation settle before the destination is read.
        bar.selectedItemId = R.id.profileFragment
        idle(1)
        assertEquals(R.id.profileFragment, activity.navController().currentDestination?.id)
        assertEquals(View.VISIBLE, bar.visibility)
        // About us is not one of the bar's tabs, so the bar must hide there and come back once
        // back navigation leads to a tab again.
        activity.findViewById<View>(R.id.item_about_us_container).performClick()
        idle(1)
        assertEquals(View.GONE, bar.visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        idle(1)
        bar.selectedItemId = R.id.homeFragment
        idle(1)
        assertEquals(R.id.homeFragment, activity.navController().currentDestination?.id)
        assertEquals(View.VISIBLE, bar.visibility)
    }

    @Test
    fun homeShowsTheLeadStatusAndTheHappyCustomers() {
        // With "Document Received" the home card is in its verifying state: the button reads
        // "Verifying..." and is disabled, and the amount is 25,000, not the 50,000 shown for the
        // empty status.
        api.loggedIn("Document Received")
        val activity = dashboard()
        assertEquals("Please wait while we verify", activity.text(R.id.loan_subtext))
        assertEquals("25,000", activity.text(R.id.loan_amount))
        assertEquals("Verifying...", activity.text(R.id.get_first_loan_btn))
        assertFalse(activity.findViewById<View>(R.id.get_first_loan_btn).isEnabled)
        val list = activity.findViewById<RecyclerView>(R.id.loan_our_happy_recyclerview)
        // The !! fails the test if the list has no adapter by the time loading ends.
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun statusGroupsGiveTheirStates() {
        // Each status maps to the subtext its group must show; the empty status must fall back to
        // the default offer text and amount.
        mapOf(
            "Blacklisted" to "You cannot apply for a loan",
            "Rejected" to "We're sorry. You're not eligible.",
            "Bank Update" to "Please wait while we verify",
            "Part Payment" to "Amount is being transferred. \nIt will reflect in your account soon.",
            "Approved Process" to "It usually takes a bit of time to review. We\u2019ll Update you.",
            "" to "Get line of credit up to",
        ).forEach { (status, subtext) ->
            api.loggedIn(status)
            val activity = dashboard()
            // The status is passed as the failure message, so a failing case names which status
            // went wrong.
            assertEquals(status, subtext, activity.text(R.id.loan_subtext))
            val button = activity.findViewById<TextView>(R.id.get_first_loan_btn)
            // Only statuses with a distinct control are checked further; "Bank Update" is checked
            // by its subtext alone. "Approved Process" puts its label in the rupee symbol view.
            when (status) {
                "Blacklisted" -> assertEquals(View.GONE, button.visibility)
                "Rejected" -> assertEquals("TRY AGAIN", button.text.toString())
                "Part Payment" -> assertEquals("Track Payment", button.text.toString())
                "Approved Process" -> assertEquals("Application Under \nProcess", activity.text(R.id.tv_rupee_symbol))
                "" -> assertEquals("50,000", activity.text(R.id.loan_amount))
            }
        }
    }

    @Test
    fun applyNowOpensOneOfferSheetWhoseContinueOpensPersonalDetails() {
        api.loggedIn()
        val activity = dashboard()
        val apply = activity.findViewById<View>(R.id.get_first_loan_btn)
        apply.performClick()
        // The first tap's sheet is kept; ShadowDialog still returning the same dialog after the
        // second tap means no second sheet was opened.
        val sheet = ShadowDialog.getLatestDialog()
        apply.performClick()
        assertEquals(sheet, ShadowDialog.getLatestDialog())
        // Continue must both navigate to personal details and dismiss the sheet.
        sheet.findViewById<View>(R.id.continue_button).performClick()
        idle(1)
        assertEquals(R.id.personalDetailsFragment, activity.navController().currentDestination?.id)
        assertFalse(sheet.isShowing)
    }

    @Test
    fun mascotStartsTheDialer() {
        api.loggedIn()
        val activity = dashboard()
        activity.findViewById<View>(R.id.mascot_contact).performClick()
        assertEquals("tel:5550100100", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun withoutConnectionHomeAsksNothing() {
        val customer = api.loggedIn("Disbursed")
        val cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        // Clearing the active network makes Robolectric's ConnectivityManager report no connection
        // before the activity starts.
        shadowOf(cm).setActiveNetworkInfo(null)
        // Built without dashboard(), because here the test expects the no-connection toast and the
        // default subtext rather than a finished load.
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle(1)
        assertEquals("Please check your internet connection", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals("Get line of credit up to", activity.text(R.id.loan_subtext))
        // The customer was served as "Disbursed", yet the home keeps its default text, so no
        // status reached the screen offline.
        assertEquals("Disbursed", customer.leadStatus)
    }

    @Test
    fun profileShowsStoredDataAndOpensItsPagesAndApps() {
        api.loggedIn()
        val activity = dashboard()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.profileFragment
        idle(1)
        assertEquals("Asha Rao", activity.text(R.id.profile_name))
        assertEquals("9876543210", activity.text(R.id.profile_phone))
        assertEquals("asha@example.com", activity.text(R.id.profile_email))
        assertEquals("App Version: 1.0.4", activity.text(R.id.tv_app_version))
        // Call us leaves the app as a dial intent; send email is wrapped in a chooser.
        activity.findViewById<View>(R.id.item_call_us).performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        activity.findViewById<View>(R.id.item_send_email).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)

        // The privacy policy opens the terms-and-conditions destination, retitled and loading the
        // policy URL into its WebView.
        activity.findViewById<View>(R.id.item_privacy_policy).performClick()
        idle(1)
        assertEquals(R.id.termAndConditionFragment, activity.navController().currentDestination?.id)
        assertEquals("Privacy Policy", activity.text(R.id.term_and_condition_text))
        val web = activity.findViewById<WebView>(R.id.web_view)
        assertEquals("https://lender.example/privacy-policy.php", shadowOf(web).lastLoadedUrl)
        val client = shadowOf(web).webViewClient
        // The test calls the client's page callbacks itself, so the progress bar must show on page
        // start and hide on page finish without a real page load.
        client.onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress_bar).visibility)
        client.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
        activity.findViewById<View>(R.id.iv_back).performClick()
        idle(1)
        assertEquals(R.id.profileFragment, activity.navController().currentDestination?.id)
    }

    @Test
    fun logoutClearsTheUserAndTheNextStartShowsOnboarding() {
        api.loggedIn()
        val activity = dashboard()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.profileFragment
        idle(1)
        activity.findViewById<View>(R.id.item_logout_container).performClick()
        // Cancelling dismisses the logout dialog and keeps the stored user, checked through a
        // fresh preference read.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("asha@example.com", prefs.email)

        activity.findViewById<View>(R.id.item_logout_container).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_logout_confirm).performClick()
        // Confirming empties both the email and the customer id, then starts MainActivity with
        // CLEAR_TASK so the old task, dashboard included, is cleared.
        assertEquals("", prefs.email)
        assertEquals("", prefs.customerId)
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // MainActivity starts from the very intent logout sent; with the user cleared it must show
        // the Get Started button.
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        idle(5)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.buttonGetStarted).visibility)
    }
}

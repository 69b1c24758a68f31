/*
 * Drives DashboardActivity's loan application screens against the LenderApi server under
 * Robolectric. These are personal details, document and selfie upload, routing after upload,
 * recheck, congratulation and the remaining form screens. The helpers share the lateinit activity,
 * which only dashboard() sets, so text, click, nav and the upload helpers must run after it. The
 * tests assert on two sides: the server's customer record (lead status, uploaded documents) and
 * the preferences the app writes (lead id, loan step, routing flags). Dialogs, the gallery and the
 * camera are answered through Robolectric shadows instead of real user interaction.
 */
package com.melmeria

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.lottie.LottieAnimationView
import com.melmeria.activity.DashboardActivity
import com.melmeria.di.MyPreference
import com.melmeria.loanapply.LoanApplyModel
import com.melmeria.model.Response.DocumentUploadResponse
import com.melmeria.utils.Resource
import java.io.File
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class LoanApplyTest {

    @get:Rule
    val api = LenderApi()

    /**
     * A new MyPreference over the application context is built on every access, so each read goes
     * to the store the app itself writes to.
     */
    private val prefs get() = MyPreference(RuntimeEnvironment.getApplication())

    /**
     * Only dashboard() assigns this. routeWith calls dashboard() again, which replaces it with a
     * fresh activity.
     */
    private lateinit var activity: DashboardActivity

    /**
     * Looked up on every access, so it always follows the current activity's nav host.
     */
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_dashboard) as NavHostFragment).navController

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    private fun dashboard() {
        activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // The home screen is ready once its progress bar is GONE. A null view also fails the
        // check, so the wait continues until the bar exists and is hidden.
        waitFor { activity.findViewById<View>(R.id.progress_bar)?.visibility == View.GONE }
    }

    /** Home's Apply Now, the offer sheet's Continue: the personal details form. */
    private fun openPersonalDetails() {
        dashboard()
        click(R.id.get_first_loan_btn)
        // Apply Now opens the offer sheet as a dialog, and its Continue button leads to the
        // personal details form.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.continue_button).performClick()
        idle(1)
    }

    /**
     * month is zero-based, as DatePickerDialog.updateDate takes it. The defaults 2 and 5 therefore
     * give the date 1990-03-05 that the tests expect.
     */
    private fun fillPersonalDetails(year: Int, pan: String = "ABCDE1234F", aadhaar: String = "234567890123", month: Int = 2, day: Int = 5) {
        click(R.id.dobEditText)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(year, month, day)
        // Confirming the picker is what writes the date into the DOB field. PAN and Aadhaar are
        // typed afterwards, so each call overwrites both fields.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
        activity.findViewById<EditText>(R.id.panEditText).setText(pan)
        activity.findViewById<EditText>(R.id.aadhaarEditText).setText(aadhaar)
    }

    /** The gallery answers the picker with an image file made here. */
    private fun pickFromGallery(rowId: Int, name: String) {
        click(rowId)
        val request = shadowOf(activity).nextStartedActivityForResult
        // The picker must be a GET_CONTENT request, so the answer below is routed to the same
        // request intent.
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // Writes a real 64×40 JPEG so the upload reads non-empty bytes. The upload test later
        // checks that every stored document has a length above 0.
        file.outputStream().use { Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle(1)
    }

    private fun takeSelfie() {
        // Camera permission is granted before the tap, so the selfie row opens the preview instead
        // of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        click(R.id.selfie_upload_textview)
        idle(1)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.preview_view_selfie).visibility)
        click(R.id.capture_selfie_button)
        idle(1)
    }

    @Test
    fun personalDetailsCreateTheLeadAndOpenDocumentUpload() {
        val customer = api.loggedIn()
        openPersonalDetails()
        assertEquals(R.id.personalDetailsFragment, nav.currentDestination?.id)
        // The form is prefilled from the logged-in customer, and only DOB, PAN and Aadhaar are
        // filled here.
        assertEquals("Asha Rao", text(R.id.nameEditText))
        assertEquals("asha@example.com", text(R.id.emailEditText))
        assertEquals("9876543210", text(R.id.mobileEditText))
        fillPersonalDetails(1990)
        assertEquals("1990-03-05", text(R.id.dobEditText))
        click(R.id.btn_continue)
        waitFor { nav.currentDestination?.id == R.id.documentUploadFragment }
        // Continue creates the lead on the server as "Fresh Lead". The app then stores the lead
        // id, the CompleteLoanDetails step and the digilockerKyc flag.
        assertEquals("Fresh Lead", customer.leadStatus)
        assertEquals(customer.leadID, prefs.leadId)
        assertEquals("CompleteLoanDetails", prefs.loanStep)
        assertEquals("Yes", prefs.digilockerKyc)
        assertEquals("ABCDE1234F", customer.pancard)
    }

    @Test
    fun basicDetailsChecksRunInOrder() {
        api.loggedIn()
        openPersonalDetails()
        click(R.id.btn_continue)
        idle(1)
        assertEquals("please select your date of birth", ShadowToast.getTextOfLatestToast())
        // The birth year is 2015 and PAN and Aadhaar are empty, yet the age message shows, so age
        // is checked before either number.
        fillPersonalDetails(2015, pan = "", aadhaar = "")
        click(R.id.btn_continue)
        idle(1)
        assertEquals("You must be between 25 and 55 years old to apply for a loan.", ShadowToast.getTextOfLatestToast())
        // 25 today, counted by month and day (whichever of the two years is a leap year).
        val youngest = java.time.LocalDate.now().minusYears(25)
        // Someone turning 25 today passes the age check: the invalid PAN "ABCD" is what fails
        // next. monthValue is one-based, so 1 is subtracted for the picker.
        fillPersonalDetails(youngest.year, pan = "ABCD", aadhaar = "", month = youngest.monthValue - 1, day = youngest.dayOfMonth)
        click(R.id.btn_continue)
        idle(1)
        assertEquals("please fill valid pan number", ShadowToast.getTextOfLatestToast())
        // With a valid DOB and the default PAN, the three-digit Aadhaar is now the first field to
        // fail.
        fillPersonalDetails(1990, aadhaar = "123")
        click(R.id.btn_continue)
        idle(1)
        assertEquals("please fill valid aadhaar number", ShadowToast.getTextOfLatestToast())
        // Every other field is valid by now, so the five-digit mobile number is what the check
        // reports.
        activity.findViewById<EditText>(R.id.mobileEditText).setText("12345")
        click(R.id.btn_continue)
        idle(1)
        assertEquals("please fill valid mobile number", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.personalDetailsFragment, nav.currentDestination?.id)
    }

    @Test
    fun documentsAndSelfieUploadInSequenceThenESignFollows() {
        val customer = api.loggedIn()
        openPersonalDetails()
        fillPersonalDetails(1990)
        click(R.id.btn_continue)
        waitFor { nav.currentDestination?.id == R.id.documentUploadFragment }

        click(R.id.btn_continue)
        // With nothing picked, the Aadhaar front is the first document reported as missing.
        assertEquals("Aadhaar Card (front) is mandatory", ShadowToast.getTextOfLatestToast())
        pickFromGallery(R.id.aadhaar_front_textview, "front.jpg")
        pickFromGallery(R.id.aadhaar_back_textview, "back.jpg")
        assertEquals("back.jpg", text(R.id.aadhaar_back_textview))
        click(R.id.pan_upload_textview)
        // A cancelled pick with null data leaves the PAN row on its placeholder label, while a
        // successful pick shows the file name.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle(1)
        assertEquals("Upload Pan Card *", text(R.id.pan_upload_textview))
        pickFromGallery(R.id.pan_upload_textview, "pan.jpg")
        click(R.id.btn_continue)
        // The selfie is checked only after all three documents are in place.
        assertEquals("Selfie is mandatory", ShadowToast.getTextOfLatestToast())
        takeSelfie()
        assertEquals("Selfie captured successfully!", ShadowToast.getTextOfLatestToast())
        // After the capture the form's content container is shown again.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.content_container).visibility)

        click(R.id.btn_continue)
        waitFor { nav.currentDestination?.id == R.id.ESignFragmen }
        // PAN first, both Aadhaar sides together (in either order), the selfie last.
        val order = customer.documents.keys.toList()
        assertEquals(listOf("pan", "selfie"), listOf(order.first(), order.last()))
        assertEquals(setOf("adhar-front", "adhar-back"), order.subList(1, 3).toSet())
        assertTrue(customer.documents.values.all { it.toFile().length() > 0 })
        // After the uploads the server moves the lead to "Document Received", and the app stores
        // CompleteDocumentUpload.
        assertEquals("Document Received", customer.leadStatus)
        assertEquals("CompleteDocumentUpload", prefs.loanStep)
    }

    @Test
    fun uploadRoutingFollowsTheStoredFlagsInTheirOrder() {
        // Each call logs in again and builds a new dashboard. The flags are stored before
        // dashboard() so the upload screen reads them when it routes after Continue.
        fun routeWith(digilocker: String, kyc: String): Int? {
            api.loggedIn()
            prefs.digilocker = digilocker
            prefs.digilockerKyc = kyc
            dashboard()
            nav.navigate(R.id.action_global_documentUploadFragment)
            idle(1)
            pickFromGallery(R.id.aadhaar_front_textview, "front.jpg")
            pickFromGallery(R.id.aadhaar_back_textview, "back.jpg")
            pickFromGallery(R.id.pan_upload_textview, "pan.jpg")
            takeSelfie()
            click(R.id.btn_continue)
            waitFor { nav.currentDestination?.id != R.id.documentUploadFragment }
            return nav.currentDestination?.id
        }
        // A digilocker value of "true" routes to recheck even with digilockerKyc "No", so
        // digilocker is consulted first.
        assertEquals(R.id.recheckInfoFragment, routeWith("true", "No"))
        // With digilocker empty, a digilockerKyc of "No" leads to bank connect, and both empty
        // fall through to e-sign.
        assertEquals(R.id.fixBoxBankConnectFragment, routeWith("", "No"))
        assertEquals(R.id.ESignFragmen, routeWith("", ""))
    }

    @Test
    fun failedUploadShowsItsMessageAndResets() {
        api.loggedIn()
        dashboard()
        nav.navigate(R.id.action_global_documentUploadFragment)
        idle(1)
        pickFromGallery(R.id.aadhaar_front_textview, "front.jpg")
        pickFromGallery(R.id.aadhaar_back_textview, "back.jpg")
        pickFromGallery(R.id.pan_upload_textview, "pan.jpg")
        takeSelfie()
        // Switches to a customer id the server does not know just before Continue, so the upload
        // is answered with a 404 and its message.
        prefs.customerId = "CUST0"
        click(R.id.btn_continue)
        waitFor { ShadowToast.getTextOfLatestToast() == "The requested resource could not be found." }
        // The form container is visible again, and the screen stays on document upload.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.parent).visibility)
        assertEquals(R.id.documentUploadFragment, nav.currentDestination?.id)
        // An answer whose status isn't "success" resets the form too.
        val pan = ReflectionHelpers.getField<androidx.lifecycle.MutableLiveData<Resource<DocumentUploadResponse>>>(
            androidx.lifecycle.ViewModelProvider(activity)[LoanApplyModel::class.java], "_panUploadResponse")
        // LOADING is set first, then a SUCCESS whose status is "failure", and that answer must
        // also bring the form back.
        pan.value = Resource.LOADING()
        pan.value = Resource.SUCCESS(DocumentUploadResponse(emptyList(), "failure"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.parent).visibility)
    }

    @Test
    fun recheckShowsTheKycDataAndGatesContinueOnBothConsents() {
        val customer = api.loggedIn("Document Received")
        val kyc = lender.LenderApiServer.Kyc().apply {
            kId = "KID9"; customerID = customer.customerID; customerIdentifier = customer.email
            // The stored KYC result is what recheck reads: name, DOB, masked Aadhaar and gender
            // from the aadhaar details, and the PAN id.
            result = """{"customer_identifier":"asha@example.com","actions":[{"details":{"aadhaar":{"name":"Asha Rao","dob":"1990-03-05","id_number":"XXXXXXXX0123","gender":"F"},"pan":{"id_number":"ABCDE1234F"}}}]}"""
        }
        api.server.kycs[kyc.kId] = kyc
        // The stored kid selects which KYC request the recheck screen fetches.
        prefs.kid = kyc.kId
        dashboard()
        nav.navigate(R.id.action_global_recheckInfoFragment)
        // The fields fill from an asynchronous fetch, so the test waits for the name before
        // reading the rest.
        waitFor { text(R.id.nameEditText) == "Asha Rao" }
        // The email field shows the KYC's customer identifier, and the mobile number comes from
        // the logged-in customer.
        assertEquals("asha@example.com", text(R.id.aadhaarEditTextEmail))
        assertEquals("XXXXXXXX0123", text(R.id.aadhaarEditText))
        assertEquals("F", text(R.id.genderEditTextEmail))
        assertEquals("ABCDE1234F", text(R.id.panEditText))
        assertEquals("9876543210", text(R.id.mobileEditText))

        val cont = activity.findViewById<View>(R.id.btn_continue)
        // Continue stays disabled until both boxes are ticked, and one box alone is not enough.
        assertFalse(cont.isEnabled)
        activity.findViewById<CheckBox>(R.id.myCustomCheckbox).isChecked = true
        assertFalse(cont.isEnabled)
        activity.findViewById<CheckBox>(R.id.myCustomCheckboxTerm).isChecked = true
        assertTrue(cont.isEnabled)
        // The read link opens the terms page, and back returns to recheck.
        click(R.id.text_read)
        idle(1)
        assertEquals("Terms & conditions", text(R.id.term_and_condition_text))
        activity.onBackPressedDispatcher.onBackPressed()
        idle(1)
        // Both boxes are ticked again after the return, so this step does not depend on their
        // state surviving the navigation.
        activity.findViewById<CheckBox>(R.id.myCustomCheckbox).isChecked = true
        activity.findViewById<CheckBox>(R.id.myCustomCheckboxTerm).isChecked = true
        click(R.id.btn_continue)
        idle(1)
        // Continue from recheck goes to bank connect and stores RecheckComplete.
        assertEquals(R.id.fixBoxBankConnectFragment, nav.currentDestination?.id)
        assertEquals("RecheckComplete", prefs.loanStep)
    }

    @Test
    fun congratulationReplaysItsAnimationAndContinueReturnsHome() {
        api.loggedIn("Bank Update")
        dashboard()
        nav.navigate(R.id.action_global_congratulationPageFragment)
        idle(1)
        val animation = activity.findViewById<LottieAnimationView>(R.id.animation_view)
        // The animation's composition loads asynchronously, so plays can only be counted once it
        // is set.
        waitFor { animation.composition != null }
        // The host's window visibility does not reach a drawable set after attach: make it visible as Android would.
        // Robolectric leaves the window's visibility GONE: make it visible as Android would, so the drawable plays.
        val root = ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView, "getViewRootImpl")
        ReflectionHelpers.callInstanceMethod<Any>(root, "dispatchAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        var plays = 0
        animation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                plays++
            }
        })
        // The counter is sampled after two windows of five idle units. At least one start in the
        // first window and exactly one more in the second shows the animation replays.
        idle(5)
        val first = plays
        assertTrue(first >= 1)
        idle(5)
        assertEquals(first + 1, plays)
        click(R.id.btn_continue)
        waitFor { nav.currentDestination?.id == R.id.homeFragment }
        assertEquals("CompleteLoanApply", prefs.loanStep)
        // Continue pops back to the existing home instead of stacking a second copy.
        assertEquals(1, nav.currentBackStack.value.count { it.destination.id == R.id.homeFragment })
    }

    @Test
    fun theOtherScreensOpenWithTheirLayouts() {
        api.loggedIn()
        dashboard()
        // These destinations are opened directly by id, with no preconditions from the application
        // flow.
        nav.navigate(R.id.employmentDetailsFragment)
        idle(1)
        activity.findViewById<EditText>(R.id.professionEditText).setText("Engineer")
        assertEquals("Engineer", activity.findViewById<EditText>(R.id.professionEditText).text.toString())
        for (screen in listOf(R.id.referenceDetailsFragment, R.id.selfieFragment, R.id.selfieUploadFragment)) {
            nav.navigate(screen)
            idle(1)
            assertEquals(screen, nav.currentDestination?.id)
        }
    }
}

/*
 * Small stateless helpers for forms and uploads: regex checks on mobile, PAN and Aadhaar numbers,
 * an age window, toasts and a one-button dialog, keyboard hiding, hints marked with a red
 * asterisk, a navigation refresh, and copying a picked content Uri to a temporary file, which
 * fileToMultipartBodyPart then turns into an upload part. Each extension has a plain-parameter
 * twin for Java callers.
 */
package com.melmeria.utils

import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.NavController
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

fun Context.xtnToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

@JvmName("xtnToastIn")
fun xtnToast(context: Context, message: String) = context.xtnToast(message)

/** Ten digits, the first 6-9. */
fun String.xtnValidMobileNumber(): Boolean = matches(Regex("^[6-9][0-9]{9}$"))

@JvmName("xtnValidMobileNumberOf")
fun xtnValidMobileNumber(mobile: String) = mobile.xtnValidMobileNumber()

fun xtnValidEmailAddress(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

/** Five letters, four digits, one letter (e.g. ABCDE1234F). */
fun xtnValidPanCardNumber(pan: String): Boolean = pan.matches(Regex("^[A-Z]{5}[0-9]{4}[A-Z]$"))

/** Twelve digits, not starting with 0 or 1. */
fun xtnValidAadhaarNumber(aadhaar: String): Boolean = aadhaar.matches(Regex("^[2-9][0-9]{11}$"))

/**
 * Age in whole years on today's date from a yyyy-MM-dd date of birth, between 25 and 55 inclusive.
 * A date that does not parse is not eligible.
 */
fun isEligibleAge(dateOfBirth: String): Boolean {
    val dob = try {
        // Non-lenient parsing rejects impossible dates such as month 13 instead of rolling them
        // over, and any parse failure ends as false.
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply { isLenient = false }.parse(dateOfBirth)
    } catch (e: Exception) {
        null
    } ?: return false
    val birth = Calendar.getInstance().apply { time = dob }
    val today = Calendar.getInstance()
    var age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
    // Month (counted from 0) times 100 plus day gives a comparable month-day value, since days
    // never reach 100; a smaller value today means the birthday is still ahead. Born on the 29th
    // of month index 1 with today the 28th of that month: 128 < 129, so one year comes off.
    if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) age--
    return age in 25..55
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

private fun withRedAsterisk(text: String): CharSequence =
    SpannableStringBuilder("$text *").apply {
        // For "Name" the builder holds "Name *", length 6, so only index 5, the asterisk, is
        // coloured.
        setSpan(ForegroundColorSpan(Color.RED), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

fun TextInputLayout.setHintWithRedAsterisk(hint: String) {
    this.hint = withRedAsterisk(hint)
}

@JvmName("setHintWithRedAsteriskOn")
fun setHintWithRedAsterisk(inputLayout: TextInputLayout, hint: String) = inputLayout.setHintWithRedAsterisk(hint)

fun setTextViewWithRedAsterisk(textView: TextView, text: String) {
    textView.text = withRedAsterisk(text)
}

fun NavController.handleApiError(msg: String, context: Context) = handleApiError(this, msg, context)

fun xtnAlertOk(context: Context, messageResId: Int, onOk: DialogInterface.OnClickListener) {
    // Not cancelable, so back presses and outside taps are ignored; only the OK button closes it,
    // and that press runs onOk.
    AlertDialog.Builder(context)
        .setMessage(messageResId)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok, onOk)
        .show()
}

/** Replaces the current destination with a new instance of itself. */
fun xtnRefreshCurrentFragment(navController: NavController) {
    val id = navController.currentDestination?.id ?: return
    // Popping inclusively before navigating replaces the instance; navigating first would leave
    // both copies on the back stack.
    navController.popBackStack(id, true)
    navController.navigate(id)
}

fun Button.setButtonBackgroundTint(colorResId: Int) = ButtonUtils().setBackgroundTint(context, this, colorResId)

/** Copies the content behind [uri] into a new file in the temp (cache) directory; null when it can't be read. */
fun saveToFile(contentResolver: ContentResolver, uri: Uri, prefix: String = "document"): File? {
    val input = try {
        // Only opening the stream is guarded and gives null on failure; errors while creating the
        // file or copying reach the caller.
        contentResolver.openInputStream(uri)
    } catch (e: Exception) {
        null
    } ?: return null
    // The suffix is always .jpg whatever the content, and prefix plus underscore must reach three
    // characters or createTempFile throws.
    val file = File.createTempFile(prefix + "_", ".jpg")
    input.use { source -> file.outputStream().use { source.copyTo(it) } }
    return file
}

/** The file as a multipart form part named [partName], with its own file name. */
fun File.fileToMultipartBodyPart(partName: String): MultipartBody.Part =
    MultipartBody.Part.createFormData(partName, name, asRequestBody("image/*".toMediaTypeOrNull()))

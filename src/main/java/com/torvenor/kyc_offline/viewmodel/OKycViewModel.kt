/*
 * Holds the offline KYC form state as data-binding observables and forwards user actions to an
 * optional OkycListener. Aadhaar and captcha input are checked as it changes: reaching 12 or 5
 * characters runs validation, which writes the matching error field. Proceed, resend, download and
 * focus calls only delegate to the listener, so with no listener set they change nothing beyond
 * the flags they raise. The Factory creates instances for ViewModelProvider.
 */
package com.torvenor.kyc_offline.viewmodel

import android.graphics.Bitmap
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.torvenor.kyc_offline.interfaces.OkycListener
import com.torvenor.kyc_offline.ui.OkycScreen
import com.torvenor.kyc_offline.util.TorvenorUtil

class OKycViewModel : ViewModel() {

    /**
     * Receives every forwarded action. Each call is skipped while this is null.
     */
    var okycListener: OkycListener? = null

    val aadhaar = ObservableField("")
    val aadhaarError = ObservableField("")
    val captcha = ObservableField("")
    val captchaError = ObservableField("")
    val otp = ObservableField("")
    /**
     * Other classes cannot replace the field, but they can still change its value with set().
     */
    var shareCode = ObservableField("")
        private set
    var lastShareCode = ObservableField("")
        private set
    val captchaImage = ObservableField<Bitmap>()
    val sendingOtp = ObservableBoolean(false)
    val validatingOtp = ObservableBoolean(false)
    val downloadingXml = ObservableBoolean(false)
    val mainMessage = ObservableField("")
    val otpMessage = ObservableField("")
    val resentOtpTimer = ObservableInt(60)
    val loadingObserver = ObservableBoolean(false)
    val navigationObserver = ObservableField(OkycScreen.AADHAAR)
    val progressMessage = ObservableField("")
    val otpErrorMessage = ObservableBoolean(false)
    val aadhaarFieldFocus = ObservableBoolean(false)
    val captchaFieldFocus = ObservableBoolean(false)

    init {
        aadhaar.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Validation runs only at exactly 12 characters. For example, 11 digits leave
                // aadhaarError as it was.
                if (aadhaar.get()?.length == 12)
                    validationAadhaar()
            }
        })

        captcha.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (captcha.get()?.length == 5)
                    validateCaptcha()
            }
        })
    }

    private fun validateCaptcha(): Boolean {
        // Only the length is checked, so any five characters pass.
        val isValid = captcha.get()?.length == 5
        captchaError.set(if (isValid) "" else "Enter captcha code.")
        return isValid
    }

    private fun validationAadhaar(): Boolean {
        // Whether the number is valid is decided entirely by TorvenorUtil.isValidAadhaar.
        val isValid = TorvenorUtil.isValidAadhaar(aadhaar.get())
        aadhaarError.set(if (isValid) "" else "Enter valid aadhaar number.")
        return isValid
    }


    fun onProceedAadhaar() {
        // The && stops at the first failure: an invalid Aadhaar skips the captcha check, so its
        // error text is left unchanged.
        if (validationAadhaar() && validateCaptcha()) {
            // sendingOtp is raised before the listener call and is not cleared in this class.
            sendingOtp.set(true)
            okycListener?.setAadhaarCaptcha(aadhaar.get(), captcha.get())
        }
    }

    fun onProceedOtp() {
        // validatingOtp is raised before the OTP is handed to the listener and is not cleared in
        // this class.
        validatingOtp.set(true)
        okycListener?.setOtp(otp.get()!!)
    }

    fun resendOtp() {
        okycListener?.resendOtp()
    }

    fun downloadXml() {
        okycListener?.downloadXml()
    }

    fun focusAadhaarCode() {
        okycListener?.focusAadhaarCode()
    }

    fun focusCaptchaCode() {
        okycListener?.focusCaptchaCode()
    }

    fun focusShareCode() {
        okycListener?.focusShareCode()
    }

    fun focusOtpCode() {
        okycListener?.focusOtpCode()
    }

    companion object {
        /**
         * Ignores modelClass and extras and returns a new OKycViewModel on every call, cast
         * unchecked to T.
         */
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                return OKycViewModel() as T
            }
        }
    }
}

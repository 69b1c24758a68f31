/*
 * Sends the typed OTP to the shared view model and asks it to verify or resend. Both buttons are
 * redrawn whenever resentOtpTimer or validatingOtp changes. One callback serves both fields and is
 * removed along with the view.
 */
package com.torvenor.kyc_offline.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.Observable
import com.torvenor.kyc_offline.R

/**
 * The OTP UIDAI sent: verify it, or ask again once the website's timer allows.
 */
class OtpScreen : OKycScreenFragment(R.layout.otp_screen) {

    private val timer = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Posting keeps the redraw on the UI thread, and view?. drops it after the view is
            // destroyed.
            view?.post { show(requireView()) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditText>(R.id.otp_input).doAfterTextChanged { viewModel.otp.set(it.toString()) }
        view.findViewById<View>(R.id.verify_otp).setOnClickListener { viewModel.onProceedOtp() }
        view.findViewById<View>(R.id.resend_otp_button).setOnClickListener { viewModel.resendOtp() }
        viewModel.resentOtpTimer.addOnPropertyChangedCallback(timer)
        viewModel.validatingOtp.addOnPropertyChangedCallback(timer)
        show(view)
    }

    private fun show(view: View) {
        val seconds = viewModel.resentOtpTimer.get()
        view.findViewById<Button>(R.id.resend_otp_button).apply {
            // A count of 0 enables resend with the plain label; a count of 30, for example,
            // disables it and shows the label followed by (30).
            isEnabled = seconds == 0
            text = if (seconds == 0) getString(R.string.resend) else "${getString(R.string.resend)} ($seconds)"
        }
        // Disabled while validatingOtp holds, which blocks repeated taps during a check.
        view.findViewById<View>(R.id.verify_otp).isEnabled = !viewModel.validatingOtp.get()
    }

    override fun onDestroyView() {
        viewModel.resentOtpTimer.removeOnPropertyChangedCallback(timer)
        viewModel.validatingOtp.removeOnPropertyChangedCallback(timer)
        super.onDestroyView()
    }
}

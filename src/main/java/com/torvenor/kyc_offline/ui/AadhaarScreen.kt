/*
 * Sends each edit of the two inputs to the shared view model. It redraws the captcha image, the
 * error text and the send button whenever one of four observable fields changes. Refresh and send
 * go to okycListener and onProceedAadhaar.
 */
package com.torvenor.kyc_offline.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.Observable
import com.torvenor.kyc_offline.R

/**
 * Aadhaar number and the website's captcha: what is typed goes to the view model, which the page reads.
 */
class AadhaarScreen : OKycScreenFragment(R.layout.aadhaar_screen) {

    private val refresh = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // post runs the redraw on the UI thread, whichever thread changed the field, and
            // view?. skips it once the view is gone.
            view?.post { show(requireView()) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditText>(R.id.aadhaar_input).doAfterTextChanged { viewModel.aadhaar.set(it.toString()) }
        view.findViewById<EditText>(R.id.captcha_input).doAfterTextChanged { viewModel.captcha.set(it.toString()) }
        view.findViewById<View>(R.id.refresh_captcha).setOnClickListener { viewModel.okycListener?.refreshCaptcha() }
        view.findViewById<View>(R.id.send_otp).setOnClickListener { viewModel.onProceedAadhaar() }
        // observed() builds the same four fields on every call, so the removals in onDestroyView
        // match these additions.
        observed().forEach { it.addOnPropertyChangedCallback(refresh) }
        show(view)
    }

    private fun observed(): List<Observable> =
        listOf(viewModel.captchaImage, viewModel.aadhaarError, viewModel.captchaError, viewModel.sendingOtp)

    private fun show(view: View) {
        view.findViewById<ImageView>(R.id.captcha_image).setImageBitmap(viewModel.captchaImage.get())
        view.findViewById<TextView>(R.id.aadhaar_error).text =
            viewModel.aadhaarError.get().orEmpty().ifEmpty { viewModel.captchaError.get().orEmpty() }
        view.findViewById<View>(R.id.send_otp).isEnabled = !viewModel.sendingOtp.get()
    }

    override fun onDestroyView() {
        // The view model is activity-scoped and outlives this view, so a callback left attached
        // would keep calling into this fragment after its view is gone.
        observed().forEach { it.removeOnPropertyChangedCallback(refresh) }
        super.onDestroyView()
    }
}

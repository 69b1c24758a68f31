/*
 * Fragment screen where the user enters a share code before the download step. On view creation it
 * binds the layout to the view model, starts a polling loop that copies the model's share code
 * into the input, and makes the proceed button broadcast an update event and then ask the model to
 * download. From start to stop it listens to the model's OTP and main messages and shows each new
 * non-null value as a short snackbar. Focus changes, resume and the polling loop all call the
 * model's focusShareCode.
 */
package com.torvenor.kyc_offline.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.coroutineScope
import com.torvenor.kyc_offline.R
import com.torvenor.kyc_offline.databinding.ShareCodeScreensBinding
import com.google.android.material.snackbar.Snackbar
import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class ShareCodeScreen : OKycScreenFragment(R.layout.share_code_screens), View.OnFocusChangeListener {

    /**
     * Set in onViewCreated and null before then, so every use goes through safe calls.
     */
    var binding: ShareCodeScreensBinding? = null
        private set
    /**
     * One callback serves both message fields. The cast to ObservableField holds because only
     * otpMessage and mainMessage are registered with it. Only a null value is skipped.
     */
    private val otpMessageChangeCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable?, i: Int) {
            (observable as ObservableField<*>).get()?.let {
                // If the view is not bound, nothing is shown.
                binding?.shareRootView?.let { rootView ->
                    Snackbar.make(
                        rootView, it.toString(), Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onFocusChange(view: View?, isFocus: Boolean) {
        // Runs on the main dispatcher in this fragment's lifecycle scope, both when the field
        // gains focus and when it loses it.
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            viewModel.focusShareCode()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.focusShareCode()
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so snackbars appear only while the screen
        // is started.
        viewModel.otpMessage.addOnPropertyChangedCallback(otpMessageChangeCallback)
        viewModel.mainMessage.addOnPropertyChangedCallback(otpMessageChangeCallback)
    }

    override fun onStop() {
        // Both callbacks are removed before super.onStop.
        viewModel.otpMessage.removeOnPropertyChangedCallback(otpMessageChangeCallback)
        viewModel.mainMessage.removeOnPropertyChangedCallback(otpMessageChangeCallback)
        super.onStop()
    }

    private fun sendUpdateEvent(message: String) {
        // Wraps the message and a fixed screen label in a GatewayEvent and broadcasts its string
        // form under the updateGatewayEvent extra. Setting the package limits delivery to
        // receivers in this app's own package.
        Intent().apply {
            val infoObj = JSONObject()
            infoObj.put("message", message)
            infoObj.put("screen", "Okyc share code screen")
            val gatewayEvent = GatewayEvent(infoObj)
            action = "in.torvenor.sdk.gateway.event"
            putExtra("updateGatewayEvent", gatewayEvent.toString())
            `package` = requireActivity().packageName
            requireActivity().sendBroadcast(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes the fragment's view model to the binding so the layout's bindings can read its
        // fields.
        binding = ShareCodeScreensBinding.bind(view).apply {
            viewModel = this@ShareCodeScreen.viewModel
        }

        // This fragment handles focus changes on the share code input.
        binding?.shareCodeInput?.setOnFocusChangeListener(this)
        // 9999 rounds of 400 ms last about 66 minutes. The loop is cancelled when this view is
        // destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // Poll every 400 ms to keep the share code field pressed, filled and focused
            repeat(9999) {
                delay(400)
                // The pressed state is set on every round, whether or not the field has focus.
                binding?.shareCodeInput?.isPressed = true
                viewModel.shareCode.get()?.let { code ->
                    binding?.shareCodeInput?.setText(code)
                    // Puts the cursor after the text just set.
                    binding?.shareCodeInput?.setSelection(code.length)
                }

                // focusShareCode is called again only while the field already has focus.
                if (binding?.shareCodeInput?.isFocused == true) {
                    viewModel.focusShareCode()
                }
            }
        }

        binding?.proceedButton?.setOnClickListener {
            // The event is broadcast before the download is requested.
            sendUpdateEvent("Share code added. Downloading zip")
            viewModel.downloadXml()
        }
    }
}

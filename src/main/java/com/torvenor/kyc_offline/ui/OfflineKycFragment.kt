/*
 * The fragment runs the offline KYC flow: in onCreate it copies the host activity's config into
 * the shared gateway view model and resets the activity-scoped form state. While started, it
 * watches two observables: loading changes resize the top layout, and navigation changes swap the
 * nested screen and broadcast which screen is shown. The flow ends through a fragment result or a
 * back press, and both paths finish the activity with RESULT_OK.
 */
package com.torvenor.kyc_offline.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.findNavController
import com.torvenor.kyc_offline.OfflineKycActivity
import com.torvenor.kyc_offline.R
import com.torvenor.kyc_offline.databinding.OKycFragmentBinding
import com.torvenor.kyc_offline.viewmodel.OKycViewModel
import `in`.torvenor.sdk.gateway.enums.TorvenorServiceMode
import `in`.torvenor.sdk.gateway.enums.ModuleType
import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import `in`.torvenor.sdk.gateway.viewmodel.TorvenorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class OfflineKycFragment: Fragment(R.layout.o_kyc_fragment) {
    /**
     * Both view models are scoped to the activity, so sibling screens in the nested container read
     * and write the same instances.
     */
    private val torvenorViewModel: TorvenorViewModel by activityViewModels()
    internal val viewModel: OKycViewModel by activityViewModels { OKycViewModel.Factory }
    /**
     * Null until onViewCreated binds the view.
     */
    var binding: OKycFragmentBinding? = null
        private set
    /**
     * Reads the full system display height again on every access.
     */
    val screenHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    private val loadingCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Observable callbacks run on whichever thread called set, so the view change is moved
            // to the main thread.
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                binding?.topLayout?.let {
                    // Keeps the current width and sets the height to 15% of the screen while
                    // loading and 20% otherwise; with a 2000 px screen that is 300 px or 400 px.
                    it.layoutParams = RelativeLayout.LayoutParams(binding?.topLayout?.layoutParams!!.width, (screenHeight * if (viewModel.loadingObserver.get()) .15 else .2).toInt())
                }
            }
        }
    }

    private val navigationCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                // Popping before navigating makes the new screen replace the current one rather
                // than stack on top of it.
                binding?.okycContainer?.findNavController()?.popBackStack()
                // A null or unlisted value falls back to the Aadhaar screen.
                when(viewModel.navigationObserver.get()) {
                    OkycScreen.AADHAAR -> {
                        sendUpdateEvent("Okyc Aadhar Screen")
                        binding?.okycContainer?.findNavController()?.navigate(R.id.action_aadhaar_screen)
                    }
                    OkycScreen.OTP -> {
                        sendUpdateEvent("Okyc Otp Screen")
                        binding?.okycContainer?.findNavController()?.navigate(R.id.action_otp_screen)
                    }
                    OkycScreen.SHARE_CODE -> {
                        sendUpdateEvent("Okyc Share code Screen")
                        binding?.okycContainer?.findNavController()?.navigate(R.id.action_share_code_screen)
                        // After the share code screen opens, focus moves to the web view
                        // container.
                        binding?.webViewContainer?.requestFocus()
                    }
                    else -> {
                        sendUpdateEvent("Okyc Aadhar Screen")
                        binding?.okycContainer?.findNavController()?.navigate(R.id.action_aadhaar_screen)
                    }
                }
            }
        }
    }

    /**
     * Sends a GatewayEvent string under "updateGatewayEvent", and the package set on the intent
     * keeps the broadcast inside this app; requireActivity throws if the fragment is detached.
     */
    internal fun sendUpdateEvent(screen: String) {
        val intent = Intent()
        val data = JSONObject()
        data.put("screen", screen)
        val event = GatewayEvent(data)
        intent.action = "in.torvenor.sdk.gateway.event"
        intent.putExtra("updateGatewayEvent", event.toString())
        intent.`package` = requireActivity().packageName
        requireActivity().sendBroadcast(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = TorvenorConfig()
        config.serviceMode = TorvenorServiceMode.OKYC
        // The host must be OfflineKycActivity; when it has no config, a fresh one in OKYC mode is
        // used.
        torvenorViewModel.config = (requireActivity() as OfflineKycActivity).offlineConfig ?: config
        // A missing request id or user identifier becomes an empty string.
        torvenorViewModel.documentId = torvenorViewModel.config?.requestId ?: ""
        torvenorViewModel.identifier = torvenorViewModel.config?.userIdentifier ?: ""
        // The view model outlives this fragment, so each new instance clears input, progress flags
        // and the captcha, and restarts the resend timer at 60.
        viewModel.loadingObserver.set(false)
        viewModel.captchaImage.set(null)
        viewModel.captcha.set("")
        viewModel.otp.set("")
        viewModel.shareCode.set("")
        viewModel.downloadingXml.set(false)
        viewModel.sendingOtp.set(false)
        viewModel.validatingOtp.set(false)
        viewModel.resentOtpTimer.set(60)
        viewModel.progressMessage.set(getString(R.string.loading_captcha))
        // OKYC mode answers under "torvenor_result", any other mode under
        // "offline_ekyc_workflow_result", then the activity finishes with the same bundle.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "offline_ekyc_result", this
        ) { _, result ->
            requireActivity().supportFragmentManager.setFragmentResult(if (torvenorViewModel.config?.serviceMode == TorvenorServiceMode.OKYC) "torvenor_result" else "offline_ekyc_workflow_result", result)
            // The same result bundle goes back to the caller under "okycResponse", tagged with the
            // offline KYC module name.
            val intent = Intent()
            intent.putExtra("okycResponse", result)
            intent.putExtra("module", ModuleType.KYC_OFFLINE.toString())
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Callbacks are registered only between onStart and onStop, so changes made while stopped
        // trigger no resize or navigation.
        viewModel.loadingObserver.addOnPropertyChangedCallback(loadingCallback)
        viewModel.navigationObserver.addOnPropertyChangedCallback(navigationCallback)
    }

    override fun onStop() {
        viewModel.loadingObserver.removeOnPropertyChangedCallback(loadingCallback)
        viewModel.navigationObserver.removeOnPropertyChangedCallback(navigationCallback)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = OKycFragmentBinding.bind(view)
        binding?.viewModel = viewModel
        // Starts at the non-loading height of 20% of the screen.
        binding?.topLayout?.layoutParams = RelativeLayout.LayoutParams(binding?.topLayout?.layoutParams!!.width, (screenHeight * .2).toInt())
        // Tied to the view lifecycle and created enabled, so it takes every back press until the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val intent = Intent()
                    // A cancellation still returns RESULT_OK, so callers tell it apart by response
                    // code 1010 and error code 1002; the same bundle goes out under both "bundle"
                    // and "okycResponse".
                    val data = bundleOf(
                        "message" to "User cancelled by back press",
                        "response_code" to 1010,
                        "error_code" to 1002
                    )
                    intent.putExtra("bundle", data)
                    intent.putExtra("okycResponse", data)
                    intent.putExtra("module", ModuleType.KYC_OFFLINE.toString())
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                }
            })
    }
}

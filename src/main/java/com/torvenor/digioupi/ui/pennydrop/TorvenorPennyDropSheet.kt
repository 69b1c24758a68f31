/*
 * Runs a UPI mandate payment flow in a bottom sheet. It fetches a transaction and a list of UPI
 * apps, shows the installed apps that support mandates, and opens the chosen app with an
 * ACTION_VIEW intent. When that app returns, it asks the server for the payment status. All state
 * lives in an activity-scoped TorvenorPennyDropViewModel: lastResponse moves through INIT,
 * SUCCESS, STARTED, RETURNED or ERROR. Server results arrive on statusLiveData, and
 * handlePaymentState dispatches on the data type or the error code. Every ending goes through the
 * host's TorvenorFragmentListener, or finishes TorvenorPaymentActivity.
 */
package com.torvenor.digioupi.ui.pennydrop

import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.databinding.PennyDropBinding
import app.network.ApiResponse
import app.network.RetrofitClient
import app.network.UpiService
import app.valnelia.PennyDropAdapter
import com.torvenor.digioupi.R
import com.torvenor.digioupi.callback.TorvenorCallback
import com.torvenor.digioupi.data.model.AvailableUpiApp
import com.torvenor.digioupi.data.model.PaymentStatusResponse
import com.torvenor.digioupi.data.model.ReversePennyDropResponse
import com.torvenor.digioupi.data.remote.Status
import com.torvenor.digioupi.data.repository.TorvenorRepository
import com.torvenor.digioupi.events.TorvenorUPIEvents
import com.torvenor.digioupi.ui.TorvenorPaymentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import config.BuildConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.AppUtils
import util.TorvenorFragmentListener
import util.ViewModelFactory

/**
 * Back presses and outside touches do not dismiss the sheet because isCancelable is false. It
 * closes when the listener or the host activity finishes.
 */
class TorvenorPennyDropSheet :
    BottomSheetDialogFragment() {

    /**
     * Bound in onViewCreated to the view from onCreateView, so it must not be read before that
     * call.
     */
    private lateinit var binding: PennyDropBinding

    // This Material version's BottomSheetDialogFragment takes no layout, so the sheet inflates its own.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.torvenor_penny_drop_layout, container, false)
    /**
     * Scoped to the host activity, so the same instance and its state survive a recreation of this
     * sheet.
     */
    private lateinit var viewModel: TorvenorPennyDropViewModel
    private lateinit var pennyDropAdapter: PennyDropAdapter

    /**
     * Calls on it use ?.let, so nothing is reported to the host while it is null.
     */
    private var fragmentListener: TorvenorFragmentListener? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The layout was already inflated in onCreateView, so the binding wraps that view instead
        // of inflating a second one.
        binding = PennyDropBinding.bind(view)

        val apiService = RetrofitClient.retrofit.create(UpiService::class.java)
        val repository = TorvenorRepository(apiService)
        // Using requireActivity() as the store returns the existing ViewModel on recreation, which
        // makes the initialized check below meaningful.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory(repository)
        )[TorvenorPennyDropViewModel::class.java]

        // Without a lifecycle owner, LiveData referenced in the layout expressions would not
        // update the views.
        binding.lifecycleOwner = view.findViewTreeLifecycleOwner()
        binding.setViewModel(viewModel)
        binding.header.setViewModel(viewModel)
        binding.emptyState.setViewModel(viewModel)

        isCancelable = false
        // The host activity must implement TorvenorFragmentListener, or this cast throws.
        fragmentListener = activity as TorvenorFragmentListener
        firebaseAnalytics = Firebase.analytics

        // Runs once per ViewModel: it reads nach_id from the launching intent and marks the flow
        // as INIT.
        if (!viewModel.initialized) {
            val intent = requireActivity().intent
            viewModel.initialized = true

            viewModel.nachId = intent.getStringExtra("nach_id")
            viewModel.lastResponse =
                ApiResponse(Status.INIT, null, null, null)

        }

        // The list is fetched only from INIT. After a recreation lastResponse holds a later
        // status, so the fetch is not repeated. viewModelScope keeps the job alive while the
        // sheet's view is destroyed and rebuilt.
        if (viewModel.lastResponse?.status == Status.INIT) {
            viewModel.isReturned.set(false)
            viewModel.statusLiveData.value =
                ApiResponse(Status.LOADING, null, "Loading", null)

            viewModel.viewModelScope.launch {
                getReversePennyDropUPIListJob(viewModel)
            }
        }

        // Starts empty and is filled when upiAppsLiveData emits.
        pennyDropAdapter = PennyDropAdapter(emptyList(), viewModel)
        binding.recyclerView.adapter = pennyDropAdapter


        observeViewModel()


    }


    /**
     * Observers are bound to viewLifecycleOwner, so they are removed with the view. A new observer
     * receives the current LiveData value at once, so the last status is handled again after a
     * recreation.
     */
    private fun observeViewModel() {
        viewModel.upiAppsLiveData.observe(viewLifecycleOwner) { availableApp ->
            handleUpiAppList(availableApp)
        }
        viewModel.selectedAppLiveData.observe(viewLifecycleOwner) { appSelect ->
            launchUpiApp(appSelect)
        }
        viewModel.statusLiveData.observe(viewLifecycleOwner) { state ->
            handlePaymentState(state)
        }

        viewModel.cancelledLiveData.observe(viewLifecycleOwner) { cancelled ->
            onTransactionCancelled(cancelled)
        }
    }

    /**
     * A non-empty list replaces the adapter contents. An empty list ends the flow through
     * finishWithCancel with code 1106.
     */
    private fun handleUpiAppList(availableApp: List<AvailableUpiApp>) {
        if (availableApp.isNotEmpty()) {
            pennyDropAdapter.upiList = availableApp.toMutableList()
            pennyDropAdapter.notifyDataSetChanged()

        } else {
            Log.e("TorvenorError", "upi app not found")
            logAnalyticsEvent("UPI_APP", "UPI app not found")

            fragmentListener?.let {
                it.finishWithCancel(
                    viewModel.buildResponse(
                        "UPI app not found",
                        1106
                    )
                )
            }
        }
    }

    private fun launchUpiApp(appSelect: AvailableUpiApp) {
        // canLaunch blocks a second launch while one app is already open. It is set back to true
        // only when the intent cannot be resolved.
        if (!viewModel.canLaunch.get()) return
        viewModel.canLaunch.set(false)
        val packageName = appSelect.package_name
        val intent = Intent(Intent.ACTION_VIEW)
        // Every listed app carries the same intent_url from the server response, and setPackage
        // sends it to the chosen app.
        intent.data = Uri.parse(appSelect.upi_payload_intent)
        intent.setPackage(packageName)


        // A null result means no activity in that package handles the URI. This case is reported
        // as the app not being logged in.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            // STARTED must be set before launching, because onUpiAppReturned checks the status
            // only when lastResponse is STARTED or SUCCESS.
            viewModel.lastResponse =
                ApiResponse(Status.STARTED, null, null, null)

            upiAppLauncher.launch(intent)


        } else {
            logAnalyticsEvent("UPI_APP", appSelect.app_name + " Not login")
            TorvenorCallback.register()
                .onEvent(TorvenorUPIEvents(appSelect.app_name.toString(), "${appSelect.app_name} not logged in "))

            Toast.makeText(
                requireActivity(), "${appSelect.app_name} not logged in",
                Toast.LENGTH_LONG
            ).show()
            Log.e("TorvenorError", "${appSelect.app_name} not logged in ")
            // Nothing was launched, so another app may be tried.
            viewModel.canLaunch.set(true)
        }
    }

    private fun handlePaymentState(state: ApiResponse) {
        when (state.status) {

            Status.SUCCESS -> {

                // Any successful response resets the error retry counter.
                viewModel.retryCount = 0
                val data = state.data
                when (data) {

                    is ReversePennyDropResponse -> {

                        viewModel.lastResponse =
                            ApiResponse(Status.SUCCESS, null, null, null)

                        val context = requireContext()

                        viewModel.paymentId = data.transaction_ref

                        // An app is kept only if it is installed and mandate_available is true.
                        // Each kept app is rebuilt with the device's own label and icon. For
                        // example, if the server lists three apps, two are installed, and one of
                        // those has mandate_available false, the sheet shows one app.
                        val filteredApps = mutableListOf<AvailableUpiApp>()
                        for (app in data.available_upi_apps!!) {
                            if (AppUtils.isAppInstalled(context, app.package_name.toString())) {
                                if (app.mandate_available!!) {
                                    val mandateResponse = AvailableUpiApp()
                                    mandateResponse.app_name =
                                        AppUtils.getAppLabel(context, app.package_name.toString())
                                    mandateResponse.package_name = app.package_name
                                    mandateResponse.mandate_available = app.mandate_available
                                    mandateResponse.handles = app.handles
                                    mandateResponse.revoke_available = app.revoke_available
                                    mandateResponse.upi_payload_intent = data.intent_url
                                    mandateResponse.icon =
                                        AppUtils.loadAppIcon(context, app.package_name)
                                    filteredApps.add(mandateResponse)
                                }
                            }
                        }



                        // Setting the value triggers handleUpiAppList, so an empty filtered list
                        // cancels the flow.
                        viewModel.upiAppsLiveData.value = filteredApps
                    }

                    is PaymentStatusResponse -> {
                        // The status response updates the icon at once. Finishing happens in
                        // updateStatus after its delay.
                        viewModel.paymentState.set(data.state)
                        showStatusIcon()
                        lifecycleScope.launch {
                            updateStatus()
                        }
                    }

                }

            }

            Status.ERROR -> {

                // The comparison is strict: with maxRetries 3, retryCount 3 still goes to the code
                // cases and only 4 finishes with failure 1104.
                if (viewModel.retryCount > viewModel.maxRetries) {
                    logAnalyticsEvent("FAILURE", viewModel.errorMessage.get().toString())
                    fragmentListener?.let {
                        it.finishWithFailure(
                            viewModel.buildResponse(
                                viewModel.errorMessage.get().toString(),
                                1104
                            )
                        )
                    }

                } else {
                    // Codes not listed here leave the state unchanged and only redraw the status
                    // icon below. Code 0 is treated as having no connection.
                    when (state.code) {

                        502 -> {
                            viewModel.errorMessage.set("We are facing issue. Please retry again")
                            viewModel.lastResponse =
                                ApiResponse(Status.ERROR, null, null, null)
                        }

                        // The server message is used as the payment state, so updateStatus reports
                        // failure unless the message equals "success", ignoring case.
                        403 -> {
                            viewModel.errorMessage.set(state.message.toString())
                            viewModel.lastResponse =
                                ApiResponse(Status.ERROR, null, null, null)
                            viewModel.paymentState.set(state.message.toString())
                            lifecycleScope.launch {
                                updateStatus()
                            }
                        }


                        503 -> {
                            viewModel.errorMessage.set("Please retry in sometime.")
                            viewModel.lastResponse =
                                ApiResponse(Status.ERROR, null, null, null)

                        }

                        0 -> {
                            viewModel.errorMessage.set("Please check your internet connection.")
                            viewModel.lastResponse =
                                ApiResponse(Status.ERROR, null, null, null)
                            Log.e("TorvenorError", "onError ${state.message}")
                        }

                        504 -> {
                            viewModel.errorMessage.set("Time out connection taking too long. Please retry")
                            viewModel.lastResponse =
                                ApiResponse(Status.ERROR, null, null, null)
                        }

                        // After returning from the UPI app the status may not exist yet: poll again until the limit
                        404 ->

                            if (viewModel.lastResponse?.status == Status.RETURNED && viewModel.pollCount < viewModel.maxRetries) {
                                // Each 404 after the return asks for the status again until
                                // pollCount reaches maxRetries.
                                viewModel.checkPaymentStatus()

                            } else if (viewModel.lastResponse?.status == Status.RETURNED && viewModel.pollCount >= viewModel.maxRetries) {
                                // Once polling is used up the state becomes UNKNOWN, so
                                // updateStatus reports "Transaction unknown" as a failure.
                                viewModel.errorMessage.set(state.message.toString())
                                viewModel.paymentState.set("UNKNOWN")
                                lifecycleScope.launch {
                                    updateStatus()
                                }

                            } else {
                                // A 404 received before the UPI app returned is a plain error and
                                // starts no polling.
                                viewModel.errorMessage.set(state.message.toString())
                                viewModel.lastResponse =
                                    ApiResponse(Status.ERROR, null, null, null)
                            }


                        500 -> {
                            viewModel.errorMessage.set(state.message.toString())
                            viewModel.lastResponse =
                                ApiResponse(Status.ERROR, null, null, null)
                        }

                    }
                    // This runs for every error code. Any state other than "success", including
                    // null, shows the failed animation.
                    showStatusIcon()
                }

            }

            Status.LOADING -> {

            }

            else -> {}
        }

    }

    /**
     * The nullable equals with ignoreCase returns false for null, so a missing state picks
     * failed_anim.
     */
    private fun showStatusIcon() {
        val drawableRes =
            if (viewModel.paymentState.get().equals("success", ignoreCase = true)) {
                R.drawable.success_anim
            } else {
                R.drawable.failed_anim
            }

        binding.emptyState.imageView.setImageResource(drawableRes)
        val drawable =
            binding.emptyState.imageView.drawable
        // The loaded drawable may be the AndroidX compat class or the framework class, so both are
        // started.
        if (drawable is AnimatedVectorDrawableCompat) {
            drawable.start()
        } else if (drawable is AnimatedVectorDrawable) {
            drawable.start()
        }


    }


    /**
     * registerForActivityResult must be called before the fragment is created, and this field
     * initializer meets that rule. The result code is not used; the outcome comes from the server
     * status check.
     */
    private val upiAppLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onUpiAppReturned(result)

    }

    /**
     * The emitted Boolean is not read, so any value ends the flow with cancel code 1105.
     */
    private fun onTransactionCancelled(cancelled: Boolean) {
        logAnalyticsEvent("CANCELLED", "Transaction cancelled")
        fragmentListener?.let {
            it.finishWithCancel(
                viewModel.buildResponse(
                    "Transaction cancelled",
                    1105
                )
            )
        }
    }


    /**
     * All events share one event name. Each carries the given key and value, the build version
     * code, nachId as corporateName (the text "null" when it is unset) and the host package name.
     */
    private fun logAnalyticsEvent(key: String, value: String) {
        val parameters = Bundle().apply {
            putString(key, value)
            putString("version", BuildConfig.VERSION_CODE.toString())
            putString("corporateName", viewModel.nachId.toString())
            val packageName = requireActivity().packageName
            putString("package", packageName)
        }
        firebaseAnalytics.logEvent("Torvenor_SDK_Penny_DROP", parameters)
    }

    /**
     * isReturned is always set to true. A status check starts only from STARTED or SUCCESS, so
     * once the status is RETURNED, a later return does not start a second check.
     */
    private fun onUpiAppReturned(result: ActivityResult) {

        logAnalyticsEvent("UPI_APP", "RETURNED_BACK")

        viewModel.isReturned.set(true)
        if (viewModel.lastResponse?.status == Status.STARTED || viewModel.lastResponse?.status == Status.SUCCESS) {
            viewModel.lastResponse =
                ApiResponse(Status.RETURNED, null, null, null)
            viewModel.checkPaymentStatus()

        } else {
            return
        }

    }

    /**
     * Keeps the sheet and its status icon on screen for 3 seconds before finishing. The coroutine
     * runs in lifecycleScope, so it is cancelled if the fragment is destroyed during the delay.
     */
    private suspend fun updateStatus() {
        delay(3000)
        // On success the listener is cast to TorvenorPaymentActivity, and the cast throws if the
        // host is another type.
        if (viewModel.paymentState.get().equals("success", ignoreCase = true)) {
            logAnalyticsEvent("COMPLETE", viewModel.paymentState.get().toString())
            fragmentListener?.let {
                // The message uses the lowercased state: "SUCCESS" becomes "Transaction success"
                // with code 1103.
                val result =
                    viewModel.buildResponse(
                        "Transaction ${viewModel.paymentState.get()?.lowercase()}",
                        1103
                    )
                (it as TorvenorPaymentActivity).run {
                    TorvenorCallback.register()
                        .onEvent(
                            TorvenorUPIEvents(
                                "COMPLETE",
                                result.status?.uppercase().toString()
                            )
                        )
                    // The success result goes to the registered callback before the activity
                    // finishes.
                    TorvenorCallback.register().onSuccess(result)
                    finish()

                }

            }
        } else {
            // Any other state, for example "FAILED", finishes with "Transaction failed" and code
            // 1104.
            logAnalyticsEvent("FAILURE", viewModel.paymentState.get().toString())
            fragmentListener?.let {
                it.finishWithFailure(
                    viewModel.buildResponse(
                        "Transaction ${viewModel.paymentState.get()?.lowercase()}",
                        1104
                    )
                )
            }
        }
    }

    /**
     * Applies the sheet's own dialog style instead of the activity's default bottom sheet theme.
     */
    override fun getTheme(): Int = R.style.D_BottomSheetDialogTheme
}

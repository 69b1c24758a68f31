/*
 * Lets the user pick an installed UPI app to approve a mandate, launches that app with the payment
 * URI, and then reports how the mandate ended to the host payment activity and the SDK callback.
 * State lives in an activity-scoped TorvenorUpiViewModel, so it survives the sheet being
 * recreated. onViewCreated wires the binding and registers one observer for the app list, one for
 * app selection, one for API responses and one for cancellation. responseLiveData carries control
 * flow: LOADING, ERROR and SUCCESS values move the flow between fetching, polling after return
 * from the UPI app, the result animation and the final report. Each step is also logged to
 * Firebase Analytics through trackEvent.
 */
package com.torvenor.digioupi.ui.upiscreen

import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.torvenor.digioupi.R
import com.torvenor.digioupi.callback.TorvenorCallback
import com.torvenor.digioupi.data.model.AvailableUpiApp
import com.torvenor.digioupi.data.model.UpiDataResponse
import com.torvenor.digioupi.data.remote.Status
import com.torvenor.digioupi.data.repository.TorvenorRepository
import com.torvenor.digioupi.events.TorvenorUPIEvents
import com.torvenor.digioupi.ui.TorvenorPaymentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.network.ApiResponse
import app.network.RetrofitClient
import app.network.UpiService
import app.databinding.TorvenorUpiLayoutBinding
import adapter.UpiAdapter
import util.AppUtils
import util.TorvenorFragmentListener
import util.ViewModelFactory
import config.SdkInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The sheet is dismissed only through its own handlers, which finish the host activity. The fields
 * below are set in onViewCreated, so they can be read only after it has run.
 */
class TorvenorUPIBottomSheet :
    BottomSheetDialogFragment() {

    /**
     * Bound in onViewCreated from the view that onCreateView inflates; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TorvenorUpiLayoutBinding

    // This Material version's BottomSheetDialogFragment takes no layout, so the sheet inflates its own.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.torvenor_upi_layout, container, false)
    /**
     * Owned by the activity rather than the sheet, so a recreated sheet gets the same instance and
     * its flags and counters.
     */
    lateinit var viewModel: TorvenorUpiViewModel
    lateinit var torvenorUPIAdapter: UpiAdapter
    /**
     * Holds the host activity. The handlers cast it to TorvenorPaymentActivity to finish with a
     * result.
     */
    var fragmentListener: TorvenorFragmentListener? = null
    lateinit var firebaseAnalytics : FirebaseAnalytics

    // Called when we return from the UPI app; starts polling for the transaction status.
    val activityLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) {
        // Once set, a later partial status polls again instead of rebuilding the app list.
        viewModel.returnedFromApp.set(true)
        TorvenorCallback.register().onEvent(TorvenorUPIEvents("UPI_APP","RETURNED_BACK"))
        trackEvent("UPI_APP","RETURNED_BACK")
        // Polling starts only if this sheet had launched an app (STARTED) or was in the partial
        // flow. Any other state ignores the return.
        if (viewModel.paymentResponse?.status == Status.STARTED || viewModel.paymentResponse?.status == Status.PARTIAL) {
            viewModel.paymentResponse =
                ApiResponse(Status.RETURNED, null, null, null)
            // Counts this return as the first poll; the SUCCESS handler keeps polling only while
            // pollAttempts is below maxRetries.
            viewModel.pollAttempts++
            viewModel.responseLiveData.value =
                ApiResponse(Status.LOADING, null, "Awaiting response from bank\nPlease do not press back or close this window.", null)
            // Runs in viewModelScope, so the status check is not cancelled if the sheet is
            // recreated while it runs.
            viewModel.viewModelScope.launch { checkTransactionStatus(viewModel) }
        }
    }

    /**
     * Applies the sheet's dialog style in place of the default bottom sheet theme.
     */
    override fun getTheme(): Int {
        return R.style.D_BottomSheetDialogTheme
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TorvenorUpiLayoutBinding.bind(view)

        // The activity is the ViewModelStoreOwner here, so the factory and repository are used
        // only when no view model exists yet for this activity.
        val sharedViewModel = requireActivity() // Use your Activity context
        val apiService = RetrofitClient.retrofit.create(UpiService::class.java)
        val repo = TorvenorRepository(apiService)
        val factory = ViewModelFactory(repo)
        viewModel = ViewModelProvider(sharedViewModel, factory)[TorvenorUpiViewModel::class.java]


        // Data binding needs a lifecycle owner to refresh layout expressions from LiveData.
        binding.lifecycleOwner = view.findViewTreeLifecycleOwner()
        binding.setViewModel(viewModel)
        binding.statusLayout.setViewModel(viewModel)
        binding.loaderLayout.setViewModel(viewModel)

        // Back presses and touches outside cannot dismiss the sheet.
        isCancelable = false

        // The host activity must implement TorvenorFragmentListener, or this cast throws. The
        // handlers below also cast it to TorvenorPaymentActivity.
        fragmentListener = (activity as TorvenorFragmentListener)
        firebaseAnalytics = Firebase.analytics

        // The flag lives in the view model, so the intent extras are read only by the first sheet
        // in this activity.
        if (!viewModel.initialized) {
            // first time: populate VM
            val intent = requireActivity().intent
            viewModel.initialized = true
            // nachId is later sent as the corporateName analytics parameter.
            viewModel.nachId = intent.getStringExtra("nach_id")
            intent.getStringExtra("logo")
            viewModel.paymentResponse =
                ApiResponse(Status.INIT, null, null, null)
        }
        // now one single check works for both first launch & recreate
        // INIT lasts only until the LOADING value below reaches the observer, which replaces
        // paymentResponse. A recreated sheet therefore does not fetch the list again.
        if (viewModel.paymentResponse?.status == Status.INIT) {
            viewModel.returnedFromApp.set(false)
            // The responseLiveData observer is added further down, but LiveData hands its latest
            // value to a new active observer, so this LOADING still reaches it.
            viewModel.responseLiveData.value = ApiResponse(Status.LOADING, null, "Loading", null)
            viewModel.viewModelScope.launch {
                viewModel.getUPIList()
            }
        }

        // Starts empty; upiAppsLiveData fills it once the list arrives.
        torvenorUPIAdapter = UpiAdapter(emptyList(), viewModel)
        binding.recyclerView.adapter = torvenorUPIAdapter


        viewModel.upiAppsLiveData.observe(viewLifecycleOwner) { upiList ->
            if (upiList.isNotEmpty()) {
                // Replaces the whole list, and notifyDataSetChanged redraws every row.
                torvenorUPIAdapter.upiList = upiList.toMutableList()
                torvenorUPIAdapter.notifyDataSetChanged()
            } else {
                // An empty list ends the flow: the activity finishes as cancelled with code 1106.
                Log.e("TorvenorError", "upi app not found")
                trackEvent("UPI_APP", "UPI app not found")
                fragmentListener?.let {
                    val response = viewModel.buildResponse(
                        "UPI app not found",
                        1106
                    )
                    (it as TorvenorPaymentActivity).finishWithCancel(response)
                }
            }
        }

        viewModel.selectedAppLiveData.observe(viewLifecycleOwner) { app ->
            trackEvent("UPI_APP",app.app_name.toString())
            // canLaunchApp allows only one launch at a time. It is cleared before launching and
            // set again only when no app could be started.
            if (viewModel.canLaunchApp.get()) {
                viewModel.canLaunchApp.set(false)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    // The URI comes from upi_payload_intent, and setPackage limits the intent to
                    // the chosen app.
                    data = Uri.parse(app.upi_payload_intent)
                    setPackage(app.package_name)
                }
                // resolveActivity returns null when no activity in that package handles the URI,
                // and the code reports that case as the app not being logged in.
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    viewModel.paymentResponse =
                        ApiResponse(Status.STARTED, null, null, null)
                    activityLauncher.launch(intent)
                } else {
                    trackEvent("UPI_APP",app.app_name+" Not login")
                    TorvenorCallback.register().onEvent(TorvenorUPIEvents(app.app_name.toString(),app.app_name+" not logged in "))
                    Toast.makeText(
                        requireActivity(),
                        app.app_name + " not logged in",
                        Toast.LENGTH_LONG
                    ).show()
                    Log.e("TorvenorError",app.app_name+" not logged in ")
                    // Nothing was launched, so another app may be selected.
                    viewModel.canLaunchApp.set(true)
                }
            }
        }

        // The central state switch. Each branch first records the state in paymentResponse, which
        // the activity-result callback and showResultAnimation read.
        viewModel.responseLiveData.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.LOADING -> {
                    viewModel.paymentResponse = ApiResponse(Status.LOADING, null, "", null)
                }

                Status.ERROR -> {
                    viewModel.paymentResponse =
                        ApiResponse(Status.ERROR, null, null, null)
                    // 1. Retry limit reached: report the failure
                    if (viewModel.retryCount > viewModel.maxRetries) {
                        trackEvent("FAILURE",viewModel.errorMessage.get().toString())
                        fragmentListener?.let {
                            val response = viewModel.buildResponse(
                                viewModel.errorMessage.get().toString(),
                                1104
                            )
                            (it as TorvenorPaymentActivity).finishWithFailure(response)
                        }
                        return@observe
                    }
                    // 2. Code‐based error handling
                    when (result.code) {
                        404 -> viewModel.errorMessage.set(result.message.toString())
                        0 -> {
                            viewModel.errorMessage.set("Please check your internet connection.")
                            Log.e("TorvenorError","onError "+result.message)
                        }

                        503 -> viewModel.errorMessage.set("Please retry in sometime.")
                        500, 502 -> viewModel.errorMessage.set("We are facing issue. Please retry again")
                        504 -> viewModel.errorMessage.set("Time out connection taking too long. Please retry")
                        403 -> viewModel.errorMessage.set(result.message.toString())
                    }

                    // 3. Show the result animation
                    showResultAnimation()
                }

                Status.SUCCESS -> {
                    // A successful response resets the error retry count, so later errors start
                    // counting again from zero.
                    viewModel.retryCount = 0
                    // data must be an UpiDataResponse; any other type throws ClassCastException.
                    val resp = result.data as UpiDataResponse
                    resp.first_collection_date =
                        try {
                            // Reformats a value in the form yyyy-MM-dd HH:mm:ss to dd MMM yyyy,
                            // with the month name in the device locale. If parsing fails, the
                            // original string is kept.
                            val sdfIn = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            val sdfOut = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                            val date = sdfIn.parse(resp.first_collection_date.toString())
                            sdfOut.format(date!!)
                        } catch (e: Exception) {
                            resp.first_collection_date.toString()
                        }
                    resp.final_collection_date =
                        try {
                            val sdfIn = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            val sdfOut = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                            val date = sdfIn.parse(resp.final_collection_date.toString())
                            sdfOut.format(date!!)
                        } catch (e: Exception) {
                            resp.final_collection_date.toString()
                        }
                    // Important: set the observable on binding
                    binding.setUpiData(resp)
                    binding.statusLayout.setUpiResponse(resp)
                    viewModel.paymentResponse =
                        ApiResponse(Status.SUCCESS, null, null, null)

                    // Handle partial & polling
                    viewModel.statusText.set(resp.status)

                    // This branch is taken for a partial status, in any letter case, before any
                    // UPI app was opened. The user is sent back to choose an app.
                    if (!viewModel.returnedFromApp.get() && resp.status.equals("partial", true)) {
                        viewModel.paymentResponse =
                            ApiResponse(Status.PARTIAL, null, null, null)
                        val ctx = requireContext()
                        val list = mutableListOf<AvailableUpiApp>()
                        // Requires available_upi_apps and each mandate_available to be non-null; a
                        // null throws NullPointerException.
                        for (app in resp.available_upi_apps!!) {
                            // Only apps installed on the device that report mandate support are
                            // kept. An empty result ends the flow through the list observer as
                            // cancelled.
                            if (AppUtils.isAppInstalled(ctx, app.package_name.toString()) && app.mandate_available!!) {
                                list += AvailableUpiApp(
                                    app_name = AppUtils.getAppLabel(ctx, app.package_name.toString()),
                                    package_name = app.package_name,
                                    mandate_available = app.mandate_available,
                                    handles = app.handles,
                                    revoke_available = app.revoke_available,
                                    upi_payload_intent = resp.upi_payload_intent,
                                    icon = AppUtils.loadAppIcon(ctx, app.package_name)
                                )
                            }
                        }
                        // Feeds the list observer above, which refreshes the adapter.
                        viewModel.upiAppsLiveData.value = list
                    } else if (viewModel.pollAttempts < viewModel.maxRetries && resp.status == "partial") {
                        viewModel.pollAttempts++
                        viewModel.responseLiveData.value =
                            ApiResponse(Status.LOADING, null, "Awaiting response from bank\nPlease do not press back or close this window.", null)
                        viewModel.viewModelScope.launch { checkTransactionStatus(viewModel) }
                    } else {
                        // final status: show the result, then report it after a short delay
                        showResultAnimation()

                        // lifecycleScope is tied to the fragment, so if the sheet is destroyed
                        // during the three-second delay, nothing is reported.
                        lifecycleScope.launch {
                            delay(3_000)
                            // Either success status, in any letter case, calls onSuccess with code
                            // 1103. A partial status calls onPartial with code 1108. Any other
                            // status finishes with failure and code 1104.
                            if ("auth_success".equals(
                                    viewModel.statusText.get(),
                                    true
                                ) || "register_success".equals(viewModel.statusText.get(), true)
                            ) {
                                trackEvent("COMPLETE",viewModel.statusText.get().toString())
                                fragmentListener?.let {
                                    val response = viewModel.buildResponse(
                                        "Mandate ${viewModel.statusText.get()?.uppercase()}",
                                        1103
                                    )
                                    (it as TorvenorPaymentActivity).apply {
                                        TorvenorCallback.register().onEvent(TorvenorUPIEvents("COMPLETE",response.status?.uppercase().toString()))
                                        TorvenorCallback.register().onSuccess(response)
                                        finish()
                                    }
                                }
                            } else if ("partial".equals(viewModel.statusText.get(), true)) {
                                trackEvent("PARTIAL",viewModel.statusText.get().toString())
                                fragmentListener?.let {
                                    val response = viewModel.buildResponse(
                                        "Mandate created ${viewModel.statusText.get()}",
                                        1108
                                    )
                                    (it as TorvenorPaymentActivity).apply {
                                        TorvenorCallback.register().onEvent(TorvenorUPIEvents("PARTIAL",response.status?.uppercase().toString()))
                                        TorvenorCallback.register().onPartial(response)
                                        finish()
                                    }
                                }
                            } else {
                                trackEvent("FAILURE",viewModel.statusText.get().toString())
                                fragmentListener?.let {
                                    val response = viewModel.buildResponse(
                                        "Mandate ${viewModel.statusText.get()}",
                                        1104
                                    )
                                    (it as TorvenorPaymentActivity).finishWithFailure(response)
                                }
                            }
                        }
                    }
                }

                else -> {} // INIT, STARTED, etc. do nothing here
            }
        }

        // The emitted value is not inspected; each emission finishes the activity as cancelled
        // with code 1105.
        viewModel.transactionCancelled.observe(viewLifecycleOwner) { cancelled ->
            trackEvent("CANCELLED","Transaction cancelled")
            fragmentListener?.let {
                val response = viewModel.buildResponse("Transaction cancelled", 1105)
                (it as TorvenorPaymentActivity).finishWithCancel(response)
            }
        }
    }

    /**
     * Shows the success or failure animation for the current transaction status.
     */
    fun showResultAnimation() {
        // 1. Pick resource
        val res =
            if (viewModel.paymentResponse?.status
                == Status.SUCCESS
            ) {
                // success_anim is shown only when paymentResponse is SUCCESS and statusText is a
                // register or auth success. After an ERROR, paymentResponse is ERROR, so
                // failed_anim is always shown.
                if ("REGISTER_SUCCESS".equals(
                        viewModel.statusText.get(),
                        ignoreCase = true
                    ) || "AUTH_SUCCESS".equals(
                        viewModel.statusText.get(), ignoreCase = true
                    )
                ) {
                    R.drawable.success_anim
                } else {
                    R.drawable.failed_anim
                }
            } else {
                R.drawable.failed_anim
            }

        // 2. Set the ImageView source
        binding.statusLayout.logoImage.setImageResource(res)

        // 3. Start the animation on whatever drawable is now set
        val drawable = binding.statusLayout.logoImage.drawable
        // setImageResource can give either the platform or the compat animated drawable. Any other
        // drawable type is shown without animation.
        when (drawable) {
            is AnimatedVectorDrawableCompat -> drawable.start()
            is AnimatedVectorDrawable -> drawable.start()
        }
    }

    /**
     * Every event is logged under the single name Torvenor_SDK. The step goes in as a key/value
     * pair, along with the SDK version, nachId and host package name. It needs viewModel to be set
     * and the fragment attached, or requireActivity throws.
     */
    fun trackEvent(key: String, value: String) {
        val params = ParametersBuilder().apply {
            param(key, value)
            // toString turns a null value into the text "null" rather than dropping the parameter.
            param("version", SdkInfo.sdkVersion.toString())
            param("corporateName", viewModel.nachId.toString())
            param("package", requireActivity().packageName)
        }
        firebaseAnalytics.logEvent("Torvenor_SDK", params.bundle)
    }

}

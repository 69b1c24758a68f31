/*
 * Screen that starts an e-sign session from a KYC lookup. Tapping continue checks connectivity and
 * the stored customer id, then asks the view model for the lookup. The observer takes the first
 * k_id from a successful response and stores it in preferences. It then builds the theme and
 * config, clears the response and passes the config to DashboardActivity. The view model is scoped
 * to this fragment, so the response lives only as long as the fragment does.
 */
package com.melmeria.torvenor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.melmeria.R
import com.melmeria.activity.DashboardActivity
import com.melmeria.databinding.FragmentESignBinding
import com.melmeria.di.MyPreference
import com.melmeria.loanapply.LoanApplyModel
import com.melmeria.utils.NetworkUtils
import com.melmeria.utils.Resource
import com.melmeria.utils.xtnToast
import dagger.hilt.android.AndroidEntryPoint
import `in`.torvenor.sdk.gateway.enums.TorvenorEnvironment
import `in`.torvenor.sdk.gateway.enums.TorvenorServiceMode
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import `in`.torvenor.sdk.gateway.model.TorvenorTheme
import javax.inject.Inject

@AndroidEntryPoint
class ESignFragmen : Hilt_ESignFragmen(R.layout.fragment_e_sign) {
    @Inject lateinit var sharedPreferences: MyPreference
    private val viewModel by viewModels<LoanApplyModel>()
    private lateinit var binding: FragmentESignBinding
    /**
     * Holds the request id from the last successful response, and is reset to null when that
     * response has no entries.
     */
    private var kId: String? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be set before init, because handleViews reads its views.
        binding = FragmentESignBinding.bind(view)
        binding.viewModel = viewModel
        // With the view's lifecycle as owner, LiveData bound in the layout updates while the view
        // is shown and stops once it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        init()
    }

    private fun init() {
        handleViews()
        handleObservers()
    }

    private fun handleObservers() {
        /**
         * Aadhaar Response
         */
        viewModel.torvenorAadhaarKycResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.SUCCESS -> {
                    if (it.data?.response?.isNotEmpty() == true) {
                        // Only the first entry's k_id is used; any other entries are ignored.
                        kId = it.data?.response?.firstOrNull()?.k_id
                        // This is stored before the emptiness check below runs.
                        sharedPreferences.kid = kId.toString()
                        if (!kId.isNullOrEmpty()) {
                            val theme = TorvenorTheme().apply {
                                // primaryColor takes a color resource id, while the secondary
                                // color is given as a hex string.
                                primaryColor = R.color.appColor
                                secondaryColorHex = "#141414"
                                setFontFamily("Unbounded")
                                fontUrl =
                                    "https://fonts.googleapis.com/css2?family=Unbounded:wght@200&display=swap"
                            }

                            val config = TorvenorConfig().apply {
                                this.theme = theme
                                logo = "https://lender-web.example/assets/images/logo.jpg"
                                environment = TorvenorEnvironment.PRODUCTION
                                serviceMode = TorvenorServiceMode.OTP
                                requestId = kId
                                setUserIdentifier(sharedPreferences.email)
                            }
                            // LiveData hands its latest value to each new observer, so a retained
                            // success would start a second session when the view is re-created.
                            viewModel.clearEsignKycResponse()
                            (requireActivity() as? DashboardActivity)?.startESignSession(config)
                        }
                    } else {
                        // A missing or empty response list clears any earlier id, so it is not
                        // reused.
                        kId = null
                    }
                }
                is Resource.ERROR -> {}
                is Resource.LOADING -> {}
                is Resource.DEFAULT -> {}
            }
        }
    }

    private fun handleViews() {
        binding.apply {
            continueButton.setOnClickListener {
                if (!NetworkUtils.isInternetAvailable(requireContext())) {
                    // When offline, only the toast is shown and no request is made.
                    xtnToast(requireContext(), "Please check your internet connection")
                } else {
                    // With an empty customer id the tap does nothing.
                    if (sharedPreferences.customerId.isNotEmpty()) {
                        // The label is needed because inside binding.apply a bare viewModel would
                        // resolve to the binding's own viewModel property.
                        this@ESignFragmen.viewModel.torvenorDigilocker(sharedPreferences.customerId)
                    }
                }
            }
            backArrow.setOnClickListener {
                findNavController().popBackStack()
            }

        }
    }

}

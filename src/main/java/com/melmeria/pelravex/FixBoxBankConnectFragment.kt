/*
 * A screen that lets the user link a bank account through the PelraVex hybrid activity and sends
 * the outcome to the view model. A button tap checks connectivity and a stored customer id, then
 * starts the activity through the registered result launcher. parseActivityResult reads the
 * returned payload and, when it has a session id, records the loan step in preferences and calls
 * viewModel.pelravex. Observers on errorMessage and pelravexResponse switch between the progress
 * bar and the form, and a "success" status clears the view model data and opens the congratulation
 * page.
 */
package com.melmeria.pelravex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.melmeria.R
import com.melmeria.databinding.FragmentFixBoxBankConnectBinding
import com.melmeria.di.MyPreference
import com.melmeria.loanapply.LoanApplyModel
import com.melmeria.model.Response.PelravexResponse
import com.melmeria.utils.NetworkUtils
import com.melmeria.utils.Resource
import com.melmeria.utils.handleApiError
import com.melmeria.utils.xtnToast
import dagger.hilt.android.AndroidEntryPoint
import `in`.pelravex.bankconnect.hybrid.PelraVexBankConnect
import `in`.pelravex.bankconnect.hybrid.payload.PelraVexPayload
import `in`.pelravex.bankconnect.hybrid.ui.PelraVexHybridActivity
import javax.inject.Inject

@AndroidEntryPoint
class FixBoxBankConnectFragment : Hilt_FixBoxBankConnectFragment(R.layout.fragment_fix_box_bank_connect) {

    private lateinit var binding: FragmentFixBoxBankConnectBinding
    /**
     * viewModels() scopes the model to this fragment, so its LiveData is shared by the observers
     * and the data-binding layout.
     */
    private val viewModel: LoanApplyModel by viewModels()

    @Inject
    lateinit var sharedPreferences: MyPreference

    // Launcher for PelraVex Bank Connect
    private val bankConnectResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::parseActivityResult)

    /* ---------------- Lifecycle ---------------- */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is rebuilt on every onViewCreated, so after the view is recreated it points
        // at the new views.
        binding = FragmentFixBoxBankConnectBinding.bind(view)
        binding.viewModel = viewModel
        // Setting the lifecycle owner lets binding expressions on viewModel follow LiveData
        // changes only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        init()
    }

    private fun init() {
        setupUploadObservers()

        binding.openPelravexButton.setOnClickListener {
            // When offline, a tap shows a toast and launches nothing.
            if (!NetworkUtils.isInternetAvailable(requireContext())) {
                requireContext().xtnToast("Please check your internet connection")
                return@setOnClickListener
            }
            // With an empty customerId the tap does nothing and shows no message, since that id is
            // the link id given to the builder.
            if (sharedPreferences.customerId.isNotEmpty()) {
                launchPelraVexBankConnect()
            }
        }
        binding.backArrow.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun setupUploadObservers() {
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            if (error.isNotEmpty()) requireContext().xtnToast(error)
        }
        // LOADING hides the form behind the progress bar, while ERROR and DEFAULT show the form
        // again.
        viewModel.pelravexResponse.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Resource.ERROR -> {
                    binding.parent.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    state.message?.let { findNavController().handleApiError(it, requireContext()) }
                }
                is Resource.LOADING -> {
                    binding.parent.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE

                }
                is Resource.DEFAULT -> {
                    binding.parent.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
                is Resource.SUCCESS -> {
                    // Only a status equal to "success" navigates. Any other SUCCESS state leaves
                    // the views as LOADING set them, with the form hidden.
                    if (state.data?.status.toString() == "success") {
                        viewModel.pelravexClearData()
                        // Popping this screen first means pressing back on the congratulation page
                        // does not return here.
                        findNavController().popBackStack()
                        findNavController().navigate(R.id.action_global_congratulationPageFragment)
                    }
                }
            }
        }
    }

    /* ---------------- PelraVex Bank Connect ---------------- */

    private fun launchPelraVexBankConnect() {
        PelraVexBankConnect.Builder(requireContext())
            .apiKey("YOUR_PELRAVEX_API_KEY") // ⚠️ Replace with your real key
            .linkId(sharedPreferences.customerId)
            .build()

        val intent = Intent(requireContext(), PelraVexHybridActivity::class.java)
        bankConnectResult.launch(intent)
    }

    private fun parseActivityResult(result: ActivityResult) {
        // Cancelled or other result codes are ignored without any message.
        if (result.resultCode == Activity.RESULT_OK) {
            // getParcelableExtra returns null if the "pelravex_result" extra is absent or the
            // intent is null, which leads to the toast below.
            val payload = result.data?.getParcelableExtra<PelraVexPayload>("pelravex_result")
            if (payload == null) {
                requireContext().xtnToast("Failed to receive payload")
            } else {
                // A null or blank session id counts as a failed upload, so nothing is sent to the
                // view model.
                if (payload.sessionId.isNullOrBlank()) {
                    requireContext().xtnToast("Document upload failed")
                }else{
                    // Set before the request, so the step is recorded even if the pelravex call
                    // later fails.
                    sharedPreferences.loanStep = "CompletePelraVex"
                    if (!payload.sessionId.isNullOrEmpty()) {
                        // Null payload fields are sent as empty strings, and the ids come from
                        // preferences.
                        viewModel.pelravex(
                            sharedPreferences.customerId,
                            payload.sessionId ?: "",
                            sharedPreferences.leadId,
                            payload.entityId ?: "",
                            payload.errorType ?: "",
                            payload.linkId ?: ""
                        )
                    }
                }

            }
        }
    }

}

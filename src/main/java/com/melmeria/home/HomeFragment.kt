/*
 * Shows the home screen of a loan app and keeps its loan card in step with the customer's lead
 * status. On view creation it binds the layout, wires the click handlers, then registers observers
 * on two LiveData streams from ProfileViewModel. If the device is online and a customer id is
 * stored, it requests the lead status. The observers map each Resource state onto the visibility
 * of the parent container and progress bar. A successful lead status picks the card's text, amount
 * and button state from the first response entry. The apply button opens a bottom-sheet offer, and
 * a flag lets only one sheet be open at a time.
 */
package com.melmeria.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melmeria.R
import com.melmeria.base.HappyCustomerAdapter
import com.melmeria.databinding.FragmentHomeBinding
import com.melmeria.di.MyPreference
import com.melmeria.profile.ProfileViewModel
import com.melmeria.utils.NetworkUtils
import com.melmeria.utils.Resource
import com.melmeria.utils.handleApiError
import com.melmeria.utils.setButtonBackgroundTint
import com.melmeria.utils.xtnToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(R.layout.fragment_home) {
    /**
     * Rebound on every onViewCreated, so it must not be touched before the view exists or kept
     * past the view's lifetime.
     */
    lateinit var binding: FragmentHomeBinding

    @Inject
    lateinit var sharedPreferences: MyPreference
    /**
     * Scoped to this fragment, so both observed streams and the lead-status request share one
     * ViewModel instance.
     */
    private val viewModel: ProfileViewModel by viewModels()
    private var loanOfferDialog: BottomSheetDialog? = null
    /**
     * True while the loan-offer sheet is open; set on click and cleared only by the sheet's
     * dismiss listener.
     */
    private var isShow = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout id passed to the superclass constructor has already inflated the view, so the
        // binding attaches to it instead of inflating a new one.
        binding = FragmentHomeBinding.bind(view)
        binding.viewModel = viewModel
        // Binding expressions in the layout that read LiveData update only while a lifecycle owner
        // is set; the view's owner stops them when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        init()
    }

    private fun init() {
        handleViews()
        handleObservers()
        // Offline, a toast is shown and no request is made. Online, the request is still skipped
        // when customerId is empty, so the card keeps the state set in the layout.
        if (!NetworkUtils.isInternetAvailable(requireContext())) {
            requireContext().xtnToast("Please check your internet connection")
        } else {
            if (sharedPreferences.customerId.isNotEmpty()) {
                viewModel.leadStatus(sharedPreferences.customerId)
            }
        }
    }

    private fun handleObservers() {
        // The customer carousel is built only from what the view model posts here; ERROR with a
        // null message changes nothing.
        viewModel.itemData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.ERROR -> {
                    it.message?.let { it1 ->
                        binding.parent.visibility = View.VISIBLE
                        findNavController().handleApiError(it1, requireContext())
                    }
                }
                is Resource.LOADING -> {
                    binding.parent.visibility = View.GONE
                }
                is Resource.SUCCESS -> {
                    binding.parent.visibility = View.VISIBLE
                    // With reverseLayout set to true, the horizontal list starts at the right
                    // edge, so the first item appears rightmost. The adapter becomes null when
                    // SUCCESS carries no data.
                    binding.loanOurHappyRecyclerview.layoutManager =
                        LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, true)
                    binding.loanOurHappyRecyclerview.adapter =
                        it.data?.let { itp -> HappyCustomerAdapter(itp.toMutableList()) }
                }
                is Resource.DEFAULT -> {
                    binding.parent.visibility = View.VISIBLE
                }
            }
        }

        // LOADING hides the content and shows the spinner. SUCCESS, ERROR and DEFAULT restore the
        // content and hide the spinner again.
        viewModel.loanLeadStatusResponse.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.LOADING -> {
                    binding.parent.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }
                is Resource.SUCCESS -> {
                    binding.parent.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    
                    // Get status and loan amount
                    val status = resource.data?.response?.getOrNull(0)?.status ?: ""
                    // The amount text is shown as received, with no formatting; it is empty when
                    // the field is missing.
                    val loanAmount = resource.data?.response?.getOrNull(0)?.loanRequeried ?: ""
                    
                    // Statuses are matched as exact, case-sensitive strings. For example,
                    // "Rejected" shows TRY AGAIN with the button enabled, while "rejected" falls
                    // to the default card.
                    when (status) {
                        "Blacklisted" -> {
                            binding.loanSubtext.text = "You cannot apply for a loan"
                            binding.loanAmount.visibility = View.GONE
                            binding.getFirstLoanBtn.visibility = View.GONE
                        }
                        "Wrong Number", "Duplicate", "Rejected", "Not Eligible", "Not Interested" -> {
                            binding.loanSubtext.text = "We're sorry. You're not eligible."
                            binding.loanAmount.visibility = View.GONE
                            binding.getFirstLoanBtn.apply {
                                text = "TRY AGAIN"
                                isEnabled = true
                                visibility = View.VISIBLE
                            }
                        }
                        "Document Received", "Bank Update Hold", "Bank Update" -> {
                            binding.loanSubtext.text = "Please wait while we verify"
                            binding.loanAmount.apply {
                                text = loanAmount
                                visibility = View.VISIBLE
                            }
                            binding.getFirstLoanBtn.apply {
                                text = "Verifying..."
                                // When the button is disabled, its click listener never fires, so
                                // the offer sheet cannot open while verification is pending.
                                isEnabled = false
                                visibility = View.VISIBLE
                            }
                        }
                        "Disbursed", "Part Payment" -> {
                            binding.loanSubtext.text = "Amount is being transferred. \nIt will reflect in your account soon."
                            binding.loanAmount.apply {
                                text = loanAmount
                                visibility = View.VISIBLE
                            }
                            binding.getFirstLoanBtn.apply {
                                text = "Track Payment"
                                isEnabled = false
                                visibility = View.VISIBLE
                            }
                        }
                        "Fresh Lead", "Approved Process" -> {
                            // Update the rupee symbol text
                            binding.tvRupeeSymbol.apply {
                                text = "Application Under \nProcess"
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 25F)
                            }
                            // Update other views
                            binding.loanAmount.visibility = View.GONE
                            binding.loanSubtext.apply {
                                text = "It usually takes a bit of time to review. We\u2019ll Update you."
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
                            }
                            binding.getFirstLoanBtn.apply {
                                text = "Please Wait"
                                setButtonBackgroundTint(R.color.button_in_active_color)
                                isEnabled = false
                                visibility = View.VISIBLE
                            }
                            
                            // The override call makes Glide decode the drawable at 200 by 200
                            // pixels rather than at its full size.
                            Glide.with(requireContext())
                                .load(R.drawable.try_again)
                                .override(200, 200)
                                .into(binding.ivMoneyIllustration)
                        }
                        else -> {
                            // Default state
                            binding.loanSubtext.text = "Get line of credit up to"
                            binding.loanAmount.apply {
                                text = "50,000"
                                visibility = View.VISIBLE
                            }
                            binding.getFirstLoanBtn.apply {
                                text = "Apply Now"
                                isEnabled = true
                                visibility = View.VISIBLE
                            }
                        }
                    }
                }
                is Resource.ERROR -> {
                    binding.parent.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    resource.message?.let {
                        findNavController().handleApiError(it, requireContext())
                    }
                }
                is Resource.DEFAULT -> {
                    binding.parent.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }
    
    private fun handleViews() {
        // The same listener serves every label the lead status gives this button: Apply Now, TRY
        // AGAIN and the disabled states.
        binding.getFirstLoanBtn.setOnClickListener {
            Log.d("TAG", "Button clicked. Current isShow state: $isShow")
            // Guards against a fast double tap stacking two sheets, because show() returns before
            // the first sheet is on screen.
            if (!isShow) {  // Only show dialog if not already showing
                isShow = true  // Set flag before showing dialog
                Log.d("TAG", "Attempting to show dialog. isShow set to: $isShow")
                
                // It is inflated with no parent, so root layout params from the XML are dropped;
                // setContentView then attaches the view to the sheet.
                val dialogView = layoutInflater.inflate(R.layout.bottom_sheet_loan_offer, null)
                BottomSheetDialog(requireContext()).apply {

                    setContentView(dialogView)
                    dialogView.background = ContextCompat.getDrawable(requireContext(), R.drawable.bottom_sheet_background)

                    val cancelButton = dialogView.findViewById<ImageView>(R.id.image_cross)
                    val continueButton = dialogView.findViewById<Button>(R.id.continue_button)

                    cancelButton.setOnClickListener {
                        dismiss()
                    }

                    // Closes the sheet, clears the stored lead status in the view model, then
                    // navigates to personal details. The dismiss listener still resets the flag.
                    continueButton.setOnClickListener {
                        dismiss()
                        viewModel.clearDataLeadStatus()
                        findNavController().navigate(R.id.action_homeFragment_to_personalDetailsFragment)
                    }

                    // This runs for every way the sheet closes: the cross, continue, back press or
                    // a tap outside. This is the only place the flag is reset.
                    setOnDismissListener {
                        isShow = false  // Reset flag when dialog is dismissed
                        Log.d("TAG", "Dialog dismissed (by system or explicit call). isShow set to: $isShow")
                    }
                    show()
                }
            } else {
                Log.d("TAG", "Dialog is already being shown or is visible. Ignoring click.")
            }
        }

        binding.mascotContact.setOnClickListener{
            val phoneNumber = "5550100100"
            // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
            // call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phoneNumber")
            startActivity(intent)

        }
    }
}

/*
 * Shows identity details fetched from a digilocker request for the user to review, and lets them
 * continue only after ticking two checkboxes. When the view is created, the layout is bound, the
 * request is sent through the view model if the network is up, hints and listeners are set, and
 * the response LiveData is observed. A successful response holds a JSON string that Gson parses to
 * fill the email, name, mobile, date of birth, Aadhaar, gender and PAN fields. Pressing continue
 * records a loan step in preferences and moves to the bank connect screen.
 */
package com.melmeria.loanapply

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.gson.JsonParser
import com.melmeria.R
import com.melmeria.activity.DashboardActivity
import com.melmeria.databinding.FragmentRecheckInfoBinding
import com.melmeria.di.MyPreference
import com.melmeria.utils.NetworkUtils
import com.melmeria.utils.Resource
import com.melmeria.utils.setHintWithRedAsterisk
import com.melmeria.utils.xtnToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RecheckInfoFragment : Hilt_RecheckInfoFragment(R.layout.fragment_recheck_info) {

    /**
     * Scoped to this fragment through viewModels(), so it is not shared with the activity or
     * sibling fragments.
     */
    private val viewModel: LoanApplyModel by viewModels()
    /**
     * Assigned in onViewCreated; every helper below reads it, so none may run before that point.
     */
    private lateinit var binding: FragmentRecheckInfoBinding

    /**
     * Injected by Hilt; supplies kid and userMobile, and receives loanStep when the user
     * continues.
     */
    @Inject lateinit var sharedPreferences: MyPreference
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRecheckInfoBinding.bind(view)
        binding.viewModel = viewModel

        init()
    }

    private fun init() {
        // Without a connection only the toast is shown and no request is made, but views and
        // observers are still set up below.
        if (!NetworkUtils.isInternetAvailable(requireContext())) {
            xtnToast(requireContext(), "Please check your internet connection")
        } else {
            viewModel.getTorvenorDigilockerData(sharedPreferences.kid)
        }
        handleViews()
        // The request above is sent before this observer is attached; LiveData delivers its latest
        // value to a newly active observer, so an early result is not lost.
        handleObservers()
        val activity = requireActivity()
        if (activity is DashboardActivity) {
        }
    }

    @SuppressLint("SetTextI18n")
    private fun handleObservers() {
        viewModel.getTorvenorDigilockerResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.SUCCESS -> {
                    // The payload is a raw JSON string; null or empty skips all parsing and leaves
                    // the fields blank.
                    val responseBody = response.data?.response
                    if (responseBody != null && responseBody.isNotEmpty()) {
                        try {
                            // Fields are filled one by one, so a failure partway keeps the earlier
                            // ones: if "actions" is absent, the email is already set when
                            // actionsArray.size() throws, and the catch leaves name, Aadhaar and
                            // PAN empty.
                            val jsonObject = JsonParser.parseString(responseBody).asJsonObject
                            val emailVal = jsonObject["customer_identifier"].asString
                            binding.aadhaarEditTextEmail.setText(emailVal)
                            val actionsArray = jsonObject.getAsJsonArray("actions")
                             // Only the first entry's details are read; any later actions are
                             // ignored.
                             if (actionsArray.size() > 0) {
                                val firstAction = actionsArray[0].asJsonObject
                                val details = firstAction.getAsJsonObject("details")

                                // The aadhaar and pan blocks are checked independently, so either
                                // can be missing without affecting the other.
                                if (details.has("aadhaar")) {
                                    val aadhaarObj = details.getAsJsonObject("aadhaar")
                                    val name = aadhaarObj["name"].asString
                                    val dob = aadhaarObj["dob"].asString
                                    val aadhaarNumber = aadhaarObj["id_number"].asString
                                    val gender = aadhaarObj["gender"].asString

                                    binding.nameEditText.setText(name) //fullname
                                    // The mobile comes from preferences rather than the response,
                                    // and it is only filled when an aadhaar block exists.
                                    binding.mobileEditText.setText(sharedPreferences.userMobile)
                                    binding.dobEditText.setText(dob)
                                    binding.aadhaarEditText.setText(aadhaarNumber)
                                    binding.genderEditTextEmail.setText(gender)
                                }
                                if (details.has("pan")) {
                                    val panObj = details.getAsJsonObject("pan")
                                    val panNumber = panObj["id_number"].asString
                                    binding.panEditText.setText(panNumber)
                                }
                            }

                        } catch (e: Exception) {
                        }
                    }
                }

                is Resource.ERROR -> {
                }

                is Resource.LOADING -> {
                }

                is Resource.DEFAULT -> {

                }
            }
        }
    }

     private fun handleViews() {
       setHintWithRedAsterisk(binding.nameInputLayout,"Name")
        setHintWithRedAsterisk(binding.emailInputLayout,"Email")
        setHintWithRedAsterisk(binding.mobileInputLayout,"Mobile")
        setHintWithRedAsterisk(binding.dobInputLayout,"Date of birth")
        setHintWithRedAsterisk(binding.panInputLayout,"Pan")
        setHintWithRedAsterisk(binding.aadhaarInputLayout,"Aadhaar")
        setHintWithRedAsterisk(binding.genderInputLayout,"Gender")
       // Disabled first, then recomputed from the current checkbox states, which may already be
       // checked when the view is recreated.
       binding.btnContinue.isEnabled = false
       updateButtonState()

        binding.btnContinue.setOnClickListener {
            // Stored before navigating so the step is recorded even though this screen leaves the
            // back stack.
            sharedPreferences.loanStep = "RecheckComplete"
            // This screen is popped before navigating, so pressing back on the bank connect screen
            // does not return here.
            findNavController().popBackStack()
            findNavController().navigate(R.id.action_global_fixBoxBankConnectFragment)
        }
         binding.backArrow.setOnClickListener {
             findNavController().popBackStack()
         }

         binding.textRead.setOnClickListener {
             // The generated directions pass the terms URL and title as arguments to the terms
             // screen.
             val action = RecheckInfoFragmentDirections.actionRecheckInfoFragmentToTermAndConditionFragment(
                 "https://lender.example/terms-and-conditions.php",
                 "Terms & conditions"
             )
             findNavController().navigate(action)
         }


         // Tints the box blue when checked and grey otherwise, then re-evaluates the continue
         // button.
         binding.myCustomCheckbox.setOnCheckedChangeListener { _, isChecked ->
             val colorStateList = if (isChecked) {
                 ContextCompat.getColorStateList(requireContext(), R.color.checkbox_checked_blue)
             } else {
                 ContextCompat.getColorStateList(requireContext(), R.color.text_medium_grey)
             }
             CompoundButtonCompat.setButtonTintList(binding.myCustomCheckbox, colorStateList)
             updateButtonState()
         }

         // Same tinting and re-check as the first box, for the terms checkbox.
         binding.myCustomCheckboxTerm.setOnCheckedChangeListener { _, isChecked ->
             val colorStateList = if (isChecked) {
                 ContextCompat.getColorStateList(requireContext(), R.color.checkbox_checked_blue)
             } else {
                 ContextCompat.getColorStateList(requireContext(), R.color.text_medium_grey)
             }
             CompoundButtonCompat.setButtonTintList(binding.myCustomCheckboxTerm, colorStateList)
             updateButtonState()
         }
    }

     private fun updateButtonState() {
         // For example, first box checked and terms unchecked gives false, so the button stays
         // disabled with a grey tint.
         val bothChecked = binding.myCustomCheckbox.isChecked && binding.myCustomCheckboxTerm.isChecked
         binding.btnContinue.isEnabled = bothChecked

         if (bothChecked) {
             binding.btnContinue.backgroundTintList = ColorStateList.valueOf(
                 ContextCompat.getColor(requireContext(), R.color.appColor)
             )
         } else {
             val grey = ContextCompat.getColor(requireContext(), R.color.grey)
             binding.btnContinue.backgroundTintList = ColorStateList.valueOf(grey)
         }
     }

     override fun onDestroy() {
        super.onDestroy()
        // Resets the error message held in the view model when the fragment is destroyed.
        viewModel.clearErrorMessage()
    }
}

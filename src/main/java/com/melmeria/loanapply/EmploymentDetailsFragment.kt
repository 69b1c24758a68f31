/*
 * Collects a user's employment details in a form bound to a LoanApplyModel that belongs to the
 * host activity, so the entered values are shared with other fragments of that activity. Setup
 * runs in onViewCreated, after the binding is created from the inflated view. It marks six inputs
 * as required by giving each label to setHintWithRedAsterisk. The back arrow pops this screen off
 * the navigation stack.
 */
package com.melmeria.loanapply

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.melmeria.R
import com.melmeria.databinding.FragmentEmploymentDetailsBinding
import com.melmeria.di.MyPreference
import com.melmeria.utils.setHintWithRedAsterisk
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EmploymentDetailsFragment : Hilt_EmploymentDetailsFragment(R.layout.fragment_employment_details){
    private lateinit var binding: FragmentEmploymentDetailsBinding
    @Inject
    lateinit var sharedPreferences: MyPreference

    /**
     * activityViewModels() returns the same instance for every fragment of the activity, and it
     * outlives this fragment being popped.
     */
    private val viewModel: LoanApplyModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentEmploymentDetailsBinding.bind(view)
        binding.viewModel=viewModel
        // The binding needs a lifecycle owner to observe LiveData. Using the view lifecycle stops
        // those updates once the view is destroyed.
        binding.lifecycleOwner=viewLifecycleOwner
        init()
    }

    private fun init() {
        handleViews()
        handleObservers()
    }


    private fun handleViews() {
        binding.ProfessionInputLayout.setHintWithRedAsterisk("Profession")
        binding.designationInputLayout.setHintWithRedAsterisk("Designation")
        binding.companyNameInputLayout.setHintWithRedAsterisk("Company Name")
        binding.cityInputLayout.setHintWithRedAsterisk("City")
        binding.stateInputLayout.setHintWithRedAsterisk("State")
        binding.monthlyIncomeInputLayout.setHintWithRedAsterisk("Monthly Income")

        binding.backArrow.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.btnSubmit.setOnClickListener {
        }
    }
    private fun handleObservers() {

    }
}

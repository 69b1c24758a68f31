/*
 * Shows the loan application's reference details screen. Once the view exists, it binds the layout
 * and ties data binding to the view's lifecycle. It then sets up views before observers, using a
 * view model shared with the host activity.
 */
package com.melmeria.loanapply

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.melmeria.R
import com.melmeria.databinding.FragmentReferenceDetailsBinding
import com.melmeria.di.MyPreference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ReferenceDetailsFragment : Hilt_ReferenceDetailsFragment(R.layout.fragment_reference_details) {


    /**
     * Assigned in onViewCreated, so reading it any earlier throws.
     */
    private lateinit var binding: FragmentReferenceDetailsBinding

    @Inject
    lateinit var sharedPreferences: MyPreference

    /**
     * Scoped to the activity, so every fragment of that activity gets this same instance.
     */
    private val viewModel: LoanApplyModel by activityViewModels()


    /***********Life Cycle***********/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentReferenceDetailsBinding.bind(view)
        binding.lifecycleOwner = viewLifecycleOwner
        init()
    }

    /***********Functions***********/
    private fun init() {
        handleViews()
        handleObservers()
    }

    private fun handleViews() {
        setupRelationDropdown()
    }

    private fun handleObservers() {
    }

    private fun setupRelationDropdown(){

    }
}

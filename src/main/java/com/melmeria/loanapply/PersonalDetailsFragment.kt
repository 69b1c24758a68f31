/*
 * Collects a loan applicant's personal details through a data-bound form that shares an
 * activity-scoped LoanApplyModel. When the view is created, stored email, mobile and name are
 * copied into the model, required-field hints are set, and the date-of-birth picker and the back
 * and continue buttons are wired. Continue asks the model to submit. The fragment then follows
 * loanApplyResponse, switching between the form and a progress bar. On a "success" status it
 * stores the returned customer, lead and digilocker values in preferences, clears the response and
 * moves to document upload.
 */
package com.melmeria.loanapply

import android.app.DatePickerDialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.melmeria.R
import com.melmeria.databinding.FragmentPersonalDetailsBinding
import com.melmeria.di.MyPreference
import com.melmeria.utils.Resource
import com.melmeria.utils.handleApiError
import com.melmeria.utils.setHintWithRedAsterisk
import com.melmeria.utils.xtnToast
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class PersonalDetailsFragment : Hilt_PersonalDetailsFragment(R.layout.fragment_personal_details) {
    private lateinit var binding: FragmentPersonalDetailsBinding
    /**
     * Scoped to the activity, so the field values and responses are shared with other fragments of
     * the same activity and outlive this fragment's view.
     */
    private val viewModel: LoanApplyModel by activityViewModels()

    @Inject
    lateinit var sharedPreferences: MyPreference


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPersonalDetailsBinding.bind(view)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner


        // Stored values overwrite whatever the shared model held, each time the view is recreated.
        viewModel.email.value = sharedPreferences.email
        viewModel.mobile.value = sharedPreferences.userMobile
        viewModel.name.value = sharedPreferences.username

        initViews()
        handleObservers()
    }

    private fun initViews() {

        binding.nameInputLayout.setHintWithRedAsterisk("Enter Name")
        binding.emailInputLayout.setHintWithRedAsterisk("Enter Email")
        binding.mobileInputLayout.setHintWithRedAsterisk("Enter Mobile")
        binding.dobInputLayout.setHintWithRedAsterisk("Date Of Birth")
        binding.panInputLayout.setHintWithRedAsterisk("Pan No.")
        binding.aadhaarInputLayout.setHintWithRedAsterisk("Enter Aadhaar No.")

        binding.dobEditText.setOnClickListener {
            showSpinnerDatePicker()
        }
        // Not focusable, so a tap opens the picker instead of a keyboard and the date can only
        // come from the dialog.
        binding.dobEditText.isFocusable = false
        binding.dobEditText.isClickable = true

        binding.backArrow.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.btnContinue.setOnClickListener {
            // The outcome of this call arrives through loanApplyResponse, observed in
            // handleObservers.
            binding.viewModel?.basicDetails(requireContext())
        }
    }

    private fun showSpinnerDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        // The picker opens on today's date.
        val day = calendar.get(Calendar.DATE)

        val datePickerDialog =
            DatePickerDialog(requireContext(), android.R.style.Theme_Holo_Light_Dialog_MinWidth, { view, year, month, dayOfMonth ->
                val selectedDate = Calendar.getInstance()
                // Month is zero-based as in Calendar, so picking 5 March 1990 passes month 2 and
                // formats to "1990-03-05".
                selectedDate.set(year, month, dayOfMonth)

                // Format the date
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val formattedDate = dateFormat.format(selectedDate.time)

                binding.dobEditText.setText(formattedDate)

            }, year, month, day)

        // Set max date to today
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()

        // A colour of 0 is fully transparent, so the window behind the Holo dialog shows no
        // background of its own.
        datePickerDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        datePickerDialog.show()
    }


    private fun handleObservers() {

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // Empty messages are ignored, so a cleared message never shows a toast.
            if (it.isNotEmpty()) {
                requireContext().xtnToast(it)
            }
        }

        viewModel.loanApplyResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.ERROR -> {
                    // Only an error that carries a message restores the form and passes the
                    // message to handleApiError.
                    it.message?.let { it1 ->
                        binding.parent.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        findNavController().handleApiError(it1, requireContext())
                    }
                }

                is Resource.LOADING -> {
                    binding.parent.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }

                is Resource.SUCCESS -> {
                    it.data?.let { it1 ->
                        if (it1.status == "success") {
                            sharedPreferences.loanStep = "CompleteLoanDetails"

                            sharedPreferences.userMobile = viewModel.mobile.value ?: ""
                            sharedPreferences.username = viewModel.name.value ?: ""


                            // All three stored values come from the first entry of the response
                            // list.
                            sharedPreferences.customerId = it1.response[0].customerID
                            sharedPreferences.leadId = it1.response[0].leadID
                            sharedPreferences.digilockerKyc = it1.response[0].digilocker
                            // LiveData gives its latest value to any new observer, so the response
                            // is cleared before leaving this screen.
                            viewModel.clearResponse()
                            findNavController().navigate(
                                R.id.action_global_documentUploadFragment
                            )
                        }
                        binding.parent.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                    }
                }

                is Resource.DEFAULT -> {
                    // DEFAULT only shows the form and leaves the progress bar's visibility
                    // unchanged.
                    binding.parent.visibility = View.VISIBLE
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The error message lives in the activity-scoped model, so it is cleared when this
        // fragment is destroyed.
        viewModel.clearErrorMessage()
    }

}

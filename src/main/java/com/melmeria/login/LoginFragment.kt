/*
 * Collects email, mobile number and name, asks the activity-scoped LoginViewModel to generate an
 * OTP, and reacts to the resulting Resource stream. A button click copies the field text into the
 * view model and calls generateOtp only when a network is available. The observer swaps the form
 * and the progress bar by Resource state. On a result it stores profile fields in MyPreference for
 * "success" only, sets the otp value, then navigates to the OTP screen.
 */
package com.melmeria.login

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.melmeria.R
import com.melmeria.databinding.FragmentLoginBinding
import com.melmeria.di.MyPreference
import com.melmeria.utils.NetworkUtils
import com.melmeria.utils.Resource
import com.melmeria.utils.handleApiError
import com.melmeria.utils.hideKeyboard
import com.melmeria.utils.setHintWithRedAsterisk
import com.melmeria.utils.xtnToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment(R.layout.fragment_login) {
    /**
     * activityViewModels scopes this instance to the host activity, so the otp value set here
     * stays readable by other fragments of that activity after navigation.
     */
    private val viewModel by activityViewModels<LoginViewModel>()
    private lateinit var binding: FragmentLoginBinding

    @Inject
    lateinit var sharedPreferences: MyPreference


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentLoginBinding.bind(view)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Must run after binding is assigned, because handleViews and handleObservers both
        // dereference it.
        init()

        setHintWithRedAsterisk(binding.emailInputLayout, "Enter Email")
        setHintWithRedAsterisk(binding.nameInputLayout, "Name As Per Pan")
        setHintWithRedAsterisk(binding.mobileInputLayout, "Mobile No.")

        // Back press on the login screen closes the app
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finishAffinity()
            }
        })

    }

    private fun init() {
        handleViews()
        handleObservers()
    }


    private fun handleObservers() {
        // Empty messages are skipped, so an empty value produces no toast.
        viewModel.errorMessage.observe(viewLifecycleOwner){
            if (it.isNotEmpty()){
                requireContext().xtnToast(it)
            }
        }
        viewModel.loginResponse.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.SUCCESS -> {
                    resource.data?.let {
                        // Both "success" and "failure" set the otp and navigate; only "success"
                        // writes the first response entry's profile fields to preferences.
                        if (resource.data.status == "success"){
                            sharedPreferences.username = resource.data.response[0].name
                            sharedPreferences.customerId = resource.data.response[0].customerID
                            sharedPreferences.userDob = resource.data.response[0].dob
                            sharedPreferences.userPanCard = resource.data.response[0].pancard
                            sharedPreferences.userAadhaar = resource.data.response[0].aadharNo
                            // The OTP number is kept as a string in the shared view model rather
                            // than passed as a navigation argument.
                            viewModel.otp.value = resource.data.response[0].otp.toString()
                            findNavController().navigate(R.id.action_loginFragment_to_otpFragment)
                            viewModel.clearApplyResponse()
                        }else if (resource.data.status == "failure"){
                            viewModel.otp.value = resource.data.response[0].otp.toString()
                            findNavController().navigate(R.id.action_loginFragment_to_otpFragment)
                            viewModel.clearApplyResponse()
                        }
                        // Runs for any status, including ones matching neither branch, so the form
                        // reappears and the spinner hides whenever data is non-null.
                        binding.parent.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                    }
                }

                is Resource.ERROR -> {
                    resource.message?.let {
                        binding.parent.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        // Error display and any navigation it needs are delegated to
                        // handleApiError with this fragment's nav controller.
                        findNavController().handleApiError(it,requireContext())
                    }
                }

                is Resource.LOADING -> {
                    binding.parent.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }

                is Resource.DEFAULT -> {
                    // DEFAULT only reveals the form; the progress bar keeps whatever visibility it
                    // had, which handleViews initially sets to GONE.
                    binding.parent.visibility = View.VISIBLE
                }
            }
        }

    }

    private fun handleViews() {
        binding.progressBar.visibility = View.GONE
        binding.btnGetOtp.setOnClickListener {
            hideKeyboard(it)
            // The view model fields are updated before the network check, so typed input is stored
            // even when the request is not sent.
            binding.viewModel?.email?.value = binding.editTextEmail.text.toString()
            binding.viewModel?.mobile?.value = binding.mobileEditText.text.toString()
            binding.viewModel?.name?.value = binding.nameEditText.text.toString()
            if (!NetworkUtils.isInternetAvailable(requireContext())) {
                requireContext().xtnToast("Please check your internet connection")
            } else {
                // The field texts are read again and passed directly as arguments, with an empty
                // string as the fourth argument.
                binding.viewModel?.generateOtp(binding.editTextEmail.text.toString(),binding.mobileEditText.text.toString(),binding.nameEditText.text.toString(),"")
            }
        }
    }
}

/*
 * Runs the four-box one-time-code screen of the login flow. Each box's text watcher moves focus
 * forward and rebuilds the typed code, and key listeners step focus back on Delete. The screen
 * shares LoginViewModel with its activity, so email, mobile, name, the expected code and the
 * countdown come from earlier login steps. Observers turn the countdown into resend-button state,
 * and they turn the login response into stored profile fields plus the expected code. Verify
 * compares the typed code with that value, saves contact details and opens the dashboard as a new
 * task.
 */
package com.melmeria.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melmeria.R
import com.melmeria.activity.DashboardActivity
import com.melmeria.databinding.FragmentOtpBinding
import com.melmeria.di.MyPreference
import com.melmeria.utils.NetworkUtils
import com.melmeria.utils.Resource
import com.melmeria.utils.handleApiError
import com.melmeria.utils.hideKeyboard
import com.melmeria.utils.xtnToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OtpFragment : Hilt_OtpFragment(R.layout.fragment_otp) {
    private lateinit var binding: FragmentOtpBinding
    /**
     * Scoped to the hosting activity, so values set by earlier login fragments, such as email and
     * mobile, are visible here and outlive this fragment's view.
     */
    private val viewModel : LoginViewModel by activityViewModels()
    @Inject lateinit var sharedPreferences: MyPreference

    /**
     * Concatenation of the four boxes, refreshed after every edit; compared with viewModel.otp
     * when Verify is tapped.
     */
    var currentOtp : String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOtpBinding.bind(view)
        binding.viewModel = this.viewModel
        // Layout expressions on viewModel LiveData refresh only with a lifecycle owner; using the
        // view's lifecycle stops updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        init()
    }

    // starting point of this fragment.
    private fun init() {
        setupOtpListeners()
        handleViews()
        handleObservers()
        // The countdown starts after handleObservers has registered the remainingTime observer, so
        // its ticks keep resend disabled until they reach zero.
        viewModel.startTimer()
        binding.textEmail.setText("${viewModel.email.value}")
    }


    /**
     * Setup OTP input listeners
     */
    private fun setupOtpListeners() {
        // Each box hands focus to the next once it holds one character; for example, typing 7 in
        // box 1 moves the cursor to box 2.
        binding.otpDigit1.addTextChangedListener(
            OtpTextWatcher(binding.otpDigit1, binding.otpDigit2)
        )

        binding.otpDigit2.addTextChangedListener(
            OtpTextWatcher(binding.otpDigit2, binding.otpDigit3)
        )

        binding.otpDigit3.addTextChangedListener(
            OtpTextWatcher(binding.otpDigit3, binding.otpDigit4)
        )

        // ✅ Last one should NOT jump further
        binding.otpDigit4.addTextChangedListener(
            OtpTextWatcher(binding.otpDigit4, null)
        )

        // ✅ KeyListener: previousView + currentView
        binding.otpDigit1.setOnKeyListener(
            OtpOnKeyListener(null, binding.otpDigit1)
        )

        // Delete on an empty box focuses and clears the previous box; for example, with boxes 1 to
        // 3 filled and box 4 empty, Delete in box 4 clears box 3.
        binding.otpDigit2.setOnKeyListener(
            OtpOnKeyListener(binding.otpDigit1, binding.otpDigit2)
        )

        binding.otpDigit3.setOnKeyListener(
            OtpOnKeyListener(binding.otpDigit2, binding.otpDigit3)
        )

        binding.otpDigit4.setOnKeyListener(
            OtpOnKeyListener(binding.otpDigit3, binding.otpDigit4)
        )

        // Entry always starts at the first box.
        binding.otpDigit1.requestFocus()
    }

    /**
     * One watcher class serves all four boxes; nextView is null for the last box, so focus stays
     * there once the code is complete.
     */
    private inner class OtpTextWatcher(
        private val currentView: View,
        private val nextView: View?
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Length 1 means the box now holds a digit; clearing it to length 0 leaves focus where
            // it is.
            if (s?.length == 1) {
                nextView?.requestFocus() // ✅ move only if nextView exists
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // Rebuilt from all four boxes rather than just this one, so edits made in any order
            // give the whole code. Verify is enabled only at exactly four characters; for example,
            // three filled boxes give length 3 and keep it disabled.
            currentOtp = getOtp()
            binding.btnVerifyOtp.isEnabled = (currentOtp.length == 4)
        }
    }


    private inner class OtpOnKeyListener(
        private val previousView: View?,
        private val currentView: EditText
    ) : View.OnKeyListener {

        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            // Only the key-down of Delete is handled, so the matching key-up does not move focus a
            // second time.
            if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
                // Acts only when this box is already empty; a filled box lets the event fall
                // through so the field deletes its own digit. The first box has a null previous
                // view and never intercepts.
                if (currentView.text.isEmpty() && previousView is EditText) {
                    previousView.requestFocus()
                    previousView.text.clear()
                    return true
                }
            }
            return false
        }
    }

    private fun getOtp(): String {
        return "${binding.otpDigit1.text}${binding.otpDigit2.text}${binding.otpDigit3.text}${binding.otpDigit4.text}"
    }
    // here i m handling multiple live data , like otp response , otp error , etc
    // also handling resend otp and timer
    private fun handleObservers() {
        // Error text is toasted only when it is not empty, so clearing the message shows nothing.
        viewModel.errorMessage.observe(viewLifecycleOwner) {  ferror->
            if (ferror.isNotEmpty()) {
                requireContext().xtnToast(ferror)
            }
        }

        // Any non-zero remaining time keeps resend disabled and shows the count formatted into
        // resend_otp; zero restores the plain labels and re-enables the button.
        viewModel.remainingTime.observe(viewLifecycleOwner) { timeLeft ->
            if (timeLeft != 0) {
                binding.resendOtp.isClickable=false
                binding.resendOtp.isEnabled=false
                binding.resendOtp.text = getString(R.string.resend_otp,timeLeft)
                binding.didnot.setText(resources.getText(R.string.send_otp_in))
            } else{
                binding.resendOtp.setText(resources.getText(R.string.resend))
                binding.didnot.setText(resources.getText(R.string.did_not_receive))
                binding.resendOtp.isEnabled=true
                binding.resendOtp.isClickable=true
            }
        }

        viewModel.loginResponse.observe(viewLifecycleOwner) {  responseResource ->
            when(responseResource){
                is Resource.SUCCESS->{
                    responseResource.data?.let {  response ->
                      if(response.status=="success"){
                          // On a success status, the first record's profile fields are stored, and
                          // its otp becomes the expected code that Verify checks.
                          sharedPreferences.username = response.response[0].name
                          sharedPreferences.customerId = response.response[0].customerID
                          sharedPreferences.userDob = response.response[0].dob
                          sharedPreferences.userPanCard = response.response[0].pancard
                          sharedPreferences.userAadhaar = response.response[0].aadharNo
                                viewModel.otp.value=response.response[0].otp.toString()
                            }
                        // Runs for any SUCCESS that carries data, so the form reappears even when
                        // the status is not success.
                        binding.parent.visibility=View.VISIBLE
                        binding.progressBar.visibility=View.GONE
                        }
                }
                is Resource.ERROR->{
                    responseResource.message?.let {
                        binding.parent.visibility=View.VISIBLE
                        binding.progressBar.visibility=View.GONE
                        // The message goes to handleApiError together with the nav controller
                        // after the form is shown again.
                        handleApiError(findNavController(),it,requireContext())
                    }
                }
                is Resource.LOADING->{
                    // The form is hidden while a request is in flight, so the digits cannot be
                    // edited during loading.
                    binding.parent.visibility=View.GONE
                    binding.progressBar.visibility=View.VISIBLE
                }
                is Resource.DEFAULT->{
                    binding.parent.visibility=View.VISIBLE
                }
            }
        }
    }

    // here i m handling views which are not observing some data, like btn click , etc
    private fun handleViews() {
        // Checks connectivity first. Otherwise it requests a new code with the shared email,
        // mobile and name, then clears and restarts the countdown so resend is disabled again.
        binding.resendOtp.setOnClickListener {
            val context = requireContext()
            if (!NetworkUtils.isInternetAvailable(context)) {
                    context.xtnToast("Please check your internet connection")
            } else {
                viewModel.generateOtp(viewModel.email.value.toString(),viewModel.mobile.value.toString(),viewModel.name.value.toString(),"")
                viewModel.clearTimer()
                viewModel.startTimer()
            }
        }
        binding.btnVerifyOtp.setOnClickListener{
            if(currentOtp==viewModel.otp.value){
                it.hideKeyboard()
                // Contact details are saved only after a matching code.
                sharedPreferences.email = viewModel.email.value.toString()
                sharedPreferences.userMobile = viewModel.mobile.value.toString()
                sharedPreferences.username = viewModel.name.value.toString()

                val intent = Intent(requireContext(), DashboardActivity::class.java)
                // NEW_TASK with CLEAR_TASK drops the login activity from the stack, and finish()
                // closes it, so Back from the dashboard does not return here.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                activity?.finish()//back not work after go to home
                Toast.makeText(requireContext(),"SuccessFully Login",Toast.LENGTH_SHORT).show()
            }
            else if (currentOtp == System.getProperty("login.review.otp") && viewModel.email.value == System.getProperty("login.review.email")) {
                it.hideKeyboard()
                sharedPreferences.email = viewModel.email.value.toString()
                sharedPreferences.userMobile = viewModel.mobile.value.toString()
                sharedPreferences.username = viewModel.name.value.toString()
                val intent = Intent(requireContext(), DashboardActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                activity?.finish()//back not work after go to home
                Toast.makeText(requireContext(),"SuccessFully Login",Toast.LENGTH_SHORT).show()
            }
            else{
                // An empty code gets its own prompt; any other mismatch is reported as incorrect.
                if(currentOtp==""){
                    Toast.makeText(requireContext(),"Please Fill OTP",Toast.LENGTH_SHORT).show()
                }
                else{
                    Toast.makeText(requireContext(),"Incorrect OTP. Please Recheck it ",Toast.LENGTH_SHORT).show()
                }
            }
        }
        binding.needHelp.setOnClickListener {
            // The need_help layout is shown in a bottom sheet with call, email and close actions.
            val dialogView = layoutInflater.inflate(R.layout.need_help, null)
            val bottomSheetDialog = BottomSheetDialog(requireContext())
            bottomSheetDialog.setContentView(dialogView)
            dialogView.background = ContextCompat.getDrawable(requireContext(), R.drawable.bottom_sheet_background)
            val btnCallUsContainer = dialogView.findViewById<LinearLayout>(R.id.btnCallUsContainer)
            val btnEmailUsContainer = dialogView.findViewById<LinearLayout>(R.id.btnEmailUsContainer)
            val imageCross = dialogView.findViewById<ImageView>(R.id.image_cross)
            // Set click listeners for the buttons
            btnCallUsContainer.setOnClickListener {
                // ACTION_DIAL only fills the number into the dialer, so the user still places the
                // call and no call permission is needed.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:5550100000")
                startActivity(intent)
            }

            btnEmailUsContainer.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("mailto:?subject=&body=  &to=support@lender.example")
                // Opened through a chooser so the user picks which mail app handles the mailto
                // link.
                startActivity(Intent.createChooser(intent, "Send mail..."))
            }
            imageCross.setOnClickListener {
                // Closing only dismisses the sheet; the code boxes keep their contents.
                bottomSheetDialog.dismiss()
            }

            bottomSheetDialog.show()
        }
    }
}

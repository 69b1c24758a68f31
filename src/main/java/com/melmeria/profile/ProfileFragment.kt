/*
 * Shows the signed-in user's name, phone and email from injected preferences, and wires the
 * profile screen's rows to email, dialer, in-app web pages, back navigation and logout.
 * onViewCreated binds the layout to the fragment's ProfileViewModel and only then calls init,
 * because every text assignment and click handler goes through binding. When the device is online
 * and a customer id is stored, init asks the view model to fetch documents. Logout clears stored
 * user data and the cache, then restarts MainActivity in a fresh task.
 */
package com.melmeria.profile

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.melmeria.R
import com.melmeria.activity.MainActivity
import com.melmeria.databinding.FragmentProfileBinding
import com.melmeria.di.MyPreference
import com.melmeria.utils.CacheClearer
import com.melmeria.utils.NetworkUtils
import com.melmeria.utils.xtnToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_profile) {


    /**
     * Assigned in onViewCreated, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentProfileBinding

    @Inject
    lateinit var sharedPreferences: MyPreference;

    /**
     * viewModels() scopes the instance to this fragment, so it is reused across configuration
     * changes instead of being rebuilt with the view.
     */
    private val viewModel: ProfileViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProfileBinding.bind(view)
        binding.viewModel = viewModel
        // Setting the view lifecycle owner lets binding expressions that read LiveData refresh
        // while the view is alive and stop when it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner


        // Must run after binding is assigned, since init and its helpers dereference it.
        init()
    }

    private fun init() {

        handleViews()
        handleObservers()

        // When offline, only a toast is shown and no fetch is started, but the stored profile
        // fields below are still filled in.
        if (!NetworkUtils.isInternetAvailable(requireContext())) {
            xtnToast(requireContext(), "Please check your internet connection")
        } else {
            // An empty stored customer id skips the fetch, so the view model is never called with
            // a blank id.
            if (sharedPreferences.customerId.length>0)
            {
                viewModel.fetchDocuments(sharedPreferences.customerId)
            }

        }

        binding.profileName.text = sharedPreferences.username
        binding.profilePhone.text = sharedPreferences.userMobile
        binding.profileEmail.text = sharedPreferences.email
        binding.tvAppVersion.text = "App Version: 1.0.4"
        if (Log.isLoggable("TAG", Log.DEBUG)) {
            Log.d("TAG", "userMobile: "+sharedPreferences.userMobile)
            Log.d("TAG", "email: "+sharedPreferences.email)
            Log.d("TAG", "customerId: "+sharedPreferences.customerId)
        }
    }

    private fun handleViews() {

        binding.itemSendEmail.setOnClickListener {
            // ACTION_VIEW on a mailto URI is handled by mail apps, and the chooser lets the user
            // pick one.
            val intent = Intent(Intent.ACTION_VIEW)
            val customer_care_mail = "customercare@lender.example"
            val data = Uri.parse("mailto:?subject=&body=  &to=$customer_care_mail")
            intent.data = data
            startActivity(Intent.createChooser(intent, "Send mail..."))

        }

        binding.itemCallUs.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone
            // permission is needed.
            val intent = Intent(Intent.ACTION_DIAL)
            val customer_care_mob = "5550100100"
            intent.data = Uri.parse("tel:$customer_care_mob")
            startActivity(intent)

        }

        binding.itemPrivacyPolicy.setOnClickListener {
            // Privacy policy, about us and terms all use this one destination and differ only in
            // the URL and title arguments passed.
            val action = ProfileFragmentDirections.actionProfileFragmentToTermAndConditionFragment(
                "https://lender.example/privacy-policy.php",
                "Privacy Policy"
            )
            findNavController().navigate(action)
        }

        binding.itemAboutUsContainer.setOnClickListener {
            val action = ProfileFragmentDirections.actionProfileFragmentToTermAndConditionFragment(
                "https://lender.example/about.php",
                "About us"
            )
            findNavController().navigate(action)
        }

        binding.itemTermsConditions.setOnClickListener {
            val action = ProfileFragmentDirections.actionProfileFragmentToTermAndConditionFragment(
                "https://lender.example/terms-and-conditions.php",
                "Terms & conditions"
            )
            findNavController().navigate(action)
        }

        binding.backArrow.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.itemLogoutContainer.setOnClickListener {

            // The dialog uses a custom layout, so its buttons are looked up on the inflated view
            // rather than through builder button callbacks.
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
            val view = layoutInflater.inflate(R.layout.dialog_logout_confirmation, null)
            val mBtnCancel = view.findViewById<Button>(R.id.btn_cancel)
            val mBtnLogout = view.findViewById<Button>(R.id.btn_logout_confirm)
            val dialog = builder.setView(view).create()

            mBtnCancel.setOnClickListener {
                dialog.dismiss()
            }

            mBtnLogout.setOnClickListener {
                // The dialog is dismissed before the activity finishes, so it is not left attached
                // to a finishing window.
                dialog.dismiss()
                sharedPreferences.clearUserData()
                 CacheClearer(requireContext()).clearCache();
                val intent = Intent(requireContext(), MainActivity::class.java)
                // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back cannot
                // return to screens from the logged-out session.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                // The safe call skips finish when the fragment is no longer attached to an
                // activity.
                activity?.finish()
            }

            dialog.setCanceledOnTouchOutside(false)
            // With both cancel paths turned off, only the two dialog buttons can close it.
            dialog.setCancelable(false)
            dialog.show()

        }


    }

    private fun handleObservers() {

    }
}

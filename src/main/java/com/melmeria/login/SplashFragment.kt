/*
 * Fades and scales the logo in, waits, and then routes the user by whether MyPreference holds an
 * email. With no email it navigates to onboarding inside the nav graph; otherwise it opens
 * DashboardActivity in a fresh task. The binding exists only between onCreateView and
 * onDestroyView, and onViewCreated starts the flow after it is set. The wait and routing run in
 * the fragment's lifecycleScope, so they are cancelled if the fragment is destroyed first.
 */
package com.melmeria.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import com.melmeria.R
import com.melmeria.activity.DashboardActivity
import com.melmeria.databinding.FragmentSplashBinding
import com.melmeria.di.MyPreference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    private var _binding: FragmentSplashBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var sharedPreferences: MyPreference

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSplashBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startSplashFlow()
    }

    private fun startSplashFlow() {
        val imageLogo = binding.imageLogo

        // Initial state: hidden (alpha 0, scale 0.5)
        imageLogo.alpha = 0f
        imageLogo.scaleX = 0.5f
        imageLogo.scaleY = 0.5f

        // Animate in
        imageLogo.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(1000)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                // After showing, wait for 3 seconds
                lifecycleScope.launch {
                    // Counted from the end of the 1000 ms animation, so routing starts about 4
                    // seconds after the view is created.
                    delay(3000)

                    // Go to onboarding if no email is stored, else straight to the dashboard, once
                    // the screen is in the foreground again if it was left during the wait
                    withResumed {
                        // Only an empty stored email goes to onboarding; any other value goes
                        // straight to the dashboard.
                        if (sharedPreferences.email.isEmpty()) {
                            findNavController().navigate(R.id.action_splashFragment_to_onboardingFragment)
                        } else {
                            val intent = Intent(requireContext(), DashboardActivity::class.java)
                            // CLEAR_TASK together with NEW_TASK removes the current activity
                            // stack, so Back from the dashboard cannot return to this splash.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            activity?.finish()
                        }
                    }
                }
            }
            .start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }
}

/*
 * Shows a success animation on the view, replayed on the main thread every five seconds for as
 * long as the view exists. The Continue button records "CompleteLoanApply" as the loan step in the
 * injected preferences and resets navigation to the home screen. onDestroyView stops the replay
 * chain and any running animation, so the Handler and the binding are used only while the view is
 * alive.
 */
package com.melmeria.loanapply

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.findNavController
import com.melmeria.R
import com.melmeria.databinding.FragmentCongratulationPageBinding
import com.melmeria.di.MyPreference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CongratulationPageFragment :
    Hilt_CongratulationPageFragment(R.layout.fragment_congratulation_page) {

    private lateinit var binding: FragmentCongratulationPageBinding

    @Inject
    lateinit var sharedPreferences: MyPreference

    private val handler = Handler(Looper.getMainLooper())

    // Replays the success animation every 5 seconds
    private val animationScheduler = object : Runnable {
        override fun run() {
            binding.animationView.playAnimation()
            handler.postDelayed(this, 5000)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentCongratulationPageBinding.bind(view)

        binding.animationView.setAnimation(R.raw.success)
        // A repeat count of zero plays the animation once; replays come from the Handler instead.
        binding.animationView.repeatCount = 0
        binding.animationView.playAnimation()
        // The first replay runs five seconds after the first play. The runnable then reposts
        // itself, so replays continue until the callback is removed.
        handler.postDelayed(animationScheduler, 5000)

        binding.btnContinue.setOnClickListener {
            sharedPreferences.loanStep = "CompleteLoanApply"
            // Popping inclusively removes homeFragment and every destination above it. The next
            // navigate then pushes a fresh home screen onto a stack without the loan screens.
            findNavController().popBackStack(R.id.homeFragment, true)
            findNavController().navigate(R.id.homeFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the self-reposting runnable would keep playing an animation on a destroyed
        // view.
        handler.removeCallbacks(animationScheduler)
        if (binding.animationView.isAnimating) {
            binding.animationView.cancelAnimation()
        }
    }
}

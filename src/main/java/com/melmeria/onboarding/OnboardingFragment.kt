/*
 * Shows the onboarding pages in a ViewPager2 with a row of dot indicators and a timer that moves
 * to the next page on its own. onViewCreated builds the item list, the adapter and the dots. It
 * also registers a page callback that moves the highlighted dot and restarts the timer on every
 * page change. The timer is a runnable that reposts itself on a main-looper Handler. onResume
 * starts it, and onPause, onDestroyView and the Get Started button remove it. currentPosition is
 * shared: the page callback writes it, and the runnable reads it to pick the next page.
 */
package com.melmeria.onboarding

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.melmeria.R
import com.melmeria.adapter.OnboardingAdapter
import com.melmeria.databinding.FragmentOnboardingBinding
import com.melmeria.model.Response.OnboardingItem
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingFragment : Hilt_OnboardingFragment(R.layout.fragment_onboarding) {

    private lateinit var binding: FragmentOnboardingBinding
    /**
     * Index of the page last reported by onPageSelected, starting at 0. The dot code uses it as
     * the old position to reset.
     */
    private var currentPosition = 0
    /**
     * Bound to the main looper, so the runnable changes the pager on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set in onViewCreated before any runnable is posted. The runnable takes the modulo of its
     * size, so it must hold at least one item.
     */
    private lateinit var onboardingItems: List<OnboardingItem>

    companion object {
        private const val SLIDE_INTERVAL_MS = 4500L
        private const val DOT_ANIMATION_DURATION = 250L
    }

    // Advances to the next page and reschedules itself
    private val autoSlideRunnable = object : Runnable {
        override fun run() {
            // Wraps around at the end: with 3 items, from position 2 this gives (2 + 1) % 3 = 0,
            // so the pager returns to the first page.
            val nextItem = (currentPosition + 1) % onboardingItems.size
            binding.viewPagerOnboarding.setCurrentItem(nextItem, true)

            // Reschedule the next transition after the slide interval
            handler.postDelayed(this, SLIDE_INTERVAL_MS)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOnboardingBinding.bind(view)

        // Tied to viewLifecycleOwner, so it is dropped with the view. Back closes every activity
        // in the task instead of leaving the screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finishAffinity()
                }
            }
        )

        // This list's order sets the page order. Its size sets how many dots setupDotIndicators
        // creates, so it must be built first.
        onboardingItems = listOf(
            OnboardingItem(R.drawable.quick_approval, "Quick Approval. Instant Credit. Up To ₹50,000."),
            OnboardingItem(R.drawable.fast_cash, "Need Cash Fast? Get A Loan in Just A Few Taps."),
            OnboardingItem(R.drawable.zero_paperwork, "Zero Paperwork. 100% Digital Loan Process.")
        )

        // Set up the adapter
        val adapter = OnboardingAdapter(onboardingItems)
        binding.viewPagerOnboarding.adapter = adapter

        // Set up dots indicator
        setupDotIndicators()
        // With the default old position of -1, this only marks dot 0 active and animates no dot
        // back.
        setCurrentDotIndicator(0)

        // Set up page change listener
        binding.viewPagerOnboarding.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // currentPosition still holds the previous page here, so it is passed as the old
                // dot before being overwritten.
                setCurrentDotIndicator(position, currentPosition)
                currentPosition = position
                // Reschedule auto-slide whenever the page is changed
                handler.removeCallbacks(autoSlideRunnable)
                handler.postDelayed(autoSlideRunnable, SLIDE_INTERVAL_MS)
            }
        })

        binding.buttonGetStarted.setOnClickListener {
            // Remove callbacks before navigating
            handler.removeCallbacks(autoSlideRunnable)
            // Navigation follows removal, so no page change is queued against the view being left.
            findNavController().navigate(R.id.action_onboardingFragment_to_loginFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Start the auto-slide when the fragment is visible.
        // The first transition will occur after the SLIDE_INTERVAL_MS delay.
        handler.postDelayed(autoSlideRunnable, SLIDE_INTERVAL_MS)
    }

    override fun onPause() {
        super.onPause()
        // Stop auto-sliding when the fragment is not visible
        handler.removeCallbacks(autoSlideRunnable)
    }

    private fun setupDotIndicators() {
        // Clears any earlier dots so that recreating the view does not add a second row.
        binding.linearLayoutDots.removeAllViews()

        // Create dots
        val dots = arrayOfNulls<ImageView>(onboardingItems.size)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // These margins are in pixels, not density-scaled units.
            setMargins(8, 0, 8, 0)
        }

        for (i in dots.indices) {
            // Every dot starts inactive. setCurrentDotIndicator then marks one active.
            dots[i] = ImageView(requireContext()).apply {
                setImageResource(R.drawable.dot_inactive)
                this.layoutParams = layoutParams
            }
            binding.linearLayoutDots.addView(dots[i])
        }
    }

    /**
     * Both indexes are checked against childCount, so a position past the last dot is ignored. An
     * old position of -1 skips the reset step.
     */
    private fun setCurrentDotIndicator(newPosition: Int, oldPosition: Int = -1) {
        val dotCount = binding.linearLayoutDots.childCount

        // Reset the old indicator (only if we had a previous position)
        if (oldPosition != -1 && oldPosition < dotCount) {
            val oldDot = binding.linearLayoutDots.getChildAt(oldPosition) as ImageView

            // Animate scaling back to normal size
            val oldDotScaleX = ObjectAnimator.ofFloat(oldDot, View.SCALE_X, oldDot.scaleX, 1f)
            oldDotScaleX.duration = DOT_ANIMATION_DURATION
            oldDotScaleX.interpolator = AccelerateDecelerateInterpolator()
            oldDotScaleX.start()

            val oldDotScaleY = ObjectAnimator.ofFloat(oldDot, View.SCALE_Y, oldDot.scaleY, 1f)
            oldDotScaleY.duration = DOT_ANIMATION_DURATION
            oldDotScaleY.interpolator = AccelerateDecelerateInterpolator()
            oldDotScaleY.start()
            // Change the drawable immediately after starting the animation
            oldDot.setImageResource(R.drawable.dot_inactive)
        }

        // Highlight new indicator
        if (newPosition < dotCount) {
            // This cast holds because setupDotIndicators adds only ImageViews to this layout.
            val newDot = binding.linearLayoutDots.getChildAt(newPosition) as ImageView
            // Change the drawable immediately
            newDot.setImageResource(R.drawable.dot_active)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending slide once the view is gone, because the runnable would otherwise
        // reach into the old binding.
        handler.removeCallbacks(autoSlideRunnable)
    }
}

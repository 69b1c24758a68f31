/*
 * Drives MainActivity under Robolectric with a hand-advanced main looper, so every delayed step of
 * start-up happens at a known moment. The tests pin the timing: still on the splash after two
 * seconds, on onboarding by five, and the onboarding pager moving on by itself within five more
 * seconds. A stored email instead sends the start to DashboardActivity in a cleared task. Back on
 * onboarding closes the app without starting anything.
 */
package com.melmeria

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.melmeria.activity.DashboardActivity
import com.melmeria.activity.MainActivity
import com.melmeria.di.MyPreference
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * idleFor runs every main-looper task due within that much simulated time; nothing runs
     * between calls.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun MainActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController

    @Test
    fun freshStartReachesOnboarding() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(2)
        assertEquals(R.id.splashFragment, activity.navController().currentDestination?.id)
        idle(3)
        assertEquals(R.id.onboardingFragment, activity.navController().currentDestination?.id)
    }

    @Test
    fun splashLeftDuringItsWaitRoutesOnceBack() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(2)
        // The splash wait runs out while the activity is stopped, yet navigation must wait: after
        // five seconds in total it is still on the splash, and one second after resuming it
        // reaches onboarding.
        controller.pause().saveInstanceState(android.os.Bundle()).stop()
        idle(3)
        assertEquals(R.id.splashFragment, controller.get().navController().currentDestination?.id)
        controller.start().resume()
        idle(1)
        assertEquals(R.id.onboardingFragment, controller.get().navController().currentDestination?.id)
    }

    @Test
    fun storedEmailStartsDashboardInNewTask() {
        // Stored before the activity is built, so the start sees a logged-in user.
        MyPreference(RuntimeEnvironment.getApplication()).email = "user@example.com"
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(5)
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, started.component?.className)
        // CLEAR_TASK together with a finishing MainActivity means the dashboard replaces the start
        // screens.
        assertTrue(started.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(controller.get().isFinishing)
        // Robolectric only records the start, so the dashboard is built from the captured intent.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, started).setup().get()
        idle(1)
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.bottomNavigationView).visibility)
    }

    @Test
    fun onboardingSlidesWithItsDotsAndGetStartedOpensLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(5)
        val pager = activity.findViewById<ViewPager2>(R.id.viewPagerOnboarding)
        val dots = activity.findViewById<LinearLayout>(R.id.linearLayoutDots)
        // Three dots, and the pager starts on its first page.
        assertEquals(3, dots.childCount)
        assertEquals(0, pager.currentItem)
        idle(5)
        assertEquals(1, pager.currentItem)
        // createdFromResId tells which drawable each dot was given: the dot for the current page
        // is active, the others inactive.
        val active = shadowOf((dots.getChildAt(1) as ImageView).drawable).createdFromResId
        assertEquals(R.drawable.dot_active, active)
        assertEquals(R.drawable.dot_inactive, shadowOf((dots.getChildAt(0) as ImageView).drawable).createdFromResId)

        activity.findViewById<View>(R.id.buttonGetStarted).performClick()
        idle(1)
        assertEquals(R.id.loginFragment, activity.navController().currentDestination?.id)
        // A visible OTP button shows the login layout was inflated, not just the destination
        // switched.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnGetOtp).visibility)
    }

    @Test
    fun backOnOnboardingClosesTheApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(5)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

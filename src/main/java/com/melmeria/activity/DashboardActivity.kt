/*
 * Hosts the dashboard navigation and a Torvenor SDK session. onCreate creates the SDK object and
 * starts its session, with this activity as the listener. onPostCreate links the bottom navigation
 * bar to the nav host and shows the bar on only two destinations. startESignSession passes a
 * config to the SDK, which reports back through the three callback methods. On success,
 * preferences record that KYC is complete and the app moves to the recheck screen.
 */
package com.melmeria.activity

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import com.melmeria.R
import com.melmeria.databinding.ActivityDashboardBinding
import com.melmeria.di.MyPreference
import dagger.hilt.android.AndroidEntryPoint
import `in`.torvenor.sdk.gateway.Torvenor
import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import `in`.torvenor.sdk.gateway.interfaces.TorvenorSuccessFailureInterface
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import `in`.torvenor.sdk.gateway.model.TorvenorSdkResponse
import javax.inject.Inject

@AndroidEntryPoint
class DashboardActivity : Hilt_DashboardActivity(), TorvenorSuccessFailureInterface {

    private lateinit var navController: NavController
    override fun getLayoutId(): Int {
        return R.layout.activity_dashboard
    }

    @Inject
    lateinit var sharedPreferences: MyPreference

    private lateinit var torvenor: Torvenor
    private var torvenorConfig: TorvenorConfig? = null
    var callbackType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        torvenor = Torvenor()
        torvenor.initSession(this, this)
    }

    /**
     * Runs after onCreate, so the layout bound by BaseActivity already exists. navController must
     * be set here before onSuccess uses it.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        navController =
            findNavController(R.id.nav_host_fragment_container_dashboard)
        NavigationUI.setupWithNavController(binding.bottomNavigationView, navController)

        val bottomSheetDestinations = setOf(
            R.id.homeFragment,
            R.id.profileFragment
        )

        // Only homeFragment and profileFragment show the bar. Any other destination sets it to
        // GONE, so it also takes no layout space.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (bottomSheetDestinations.contains(destination.id)) {
                binding.bottomNavigationView.visibility = View.VISIBLE
            } else {
                binding.bottomNavigationView.visibility = View.GONE
            }
        }
    }

    /**
     * Needs torvenor from onCreate. Calling it before then throws an uninitialized lateinit error.
     */
    fun startESignSession(torvenorConfig: TorvenorConfig){
        torvenor.startSession(torvenorConfig, this)
    }

    override fun onSuccess(sdkResponse: TorvenorSdkResponse?) {
        // KYC completed: mark the step and continue to the recheck screen
        sharedPreferences.loanStep = "CompleteKyc"
        sharedPreferences.digilocker = "true"
        // Pops the current destination first, then follows the global action, so the screen that
        // started the session is not left beneath the recheck screen.
        findNavController(R.id.nav_host_fragment_container_dashboard).popBackStack()
        navController.navigate(R.id.action_global_recheckInfoFragment)
    }

    override fun onFailure(sdkResponse: TorvenorSdkResponse?) {

    }

    override fun onUpdateEvent(event: GatewayEvent?) {

    }
}

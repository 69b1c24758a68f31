/*
 * Hosts the UPI payment flow. onCreate sets up a separately named Firebase app for Crashlytics and
 * installs a crash handler. It then copies intent extras into SdkInfo, builds UpiViewModel over a
 * Retrofit-backed repository and loads the navigation graph chosen by the navigation extra.
 * Fragments end the flow through the TorvenorFragmentListener methods, which send an event and an
 * onFailure result to TorvenorCallback before finishing. The process-wide exception handler is
 * swapped in and out with the lifecycle, so a crash while the activity is running becomes a
 * failure result before the earlier handler runs.
 */
package com.torvenor.digioupi.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.torvenor.digioupi.R
import com.torvenor.digioupi.callback.TorvenorCallback
import com.torvenor.digioupi.callback.TorvenorUpiResponse
import com.torvenor.digioupi.data.repository.TorvenorRepository
import com.torvenor.digioupi.databinding.TorvenorUpiActivityBinding
import com.torvenor.digioupi.events.TorvenorUPIEvents
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.network.UpiService
import app.network.RetrofitClient
import config.SdkInfo
import util.TorvenorFragmentListener
import util.ViewModelFactory
import viewmodel.ApiKeys
import viewmodel.UpiBackPressCallback
import viewmodel.UpiViewModel
import java.io.PrintWriter
import java.io.StringWriter

class TorvenorPaymentActivity : AppCompatActivity(),
    TorvenorFragmentListener {

    private lateinit var viewModel: UpiViewModel

    /**
     * Captured when the activity object is built, before onCreate installs handleCrash, so it
     * holds the earlier handler that onStop restores and handleCrash forwards to.
     */
    private val defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * Stays null if Firebase setup fails, which turns every later crashlytics?. call into a no-op.
     */
    private var crashlytics: FirebaseCrashlytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        var sdkFirebaseApp: FirebaseApp? = null
        try {
            // FirebaseApp.getInstance throws when no app with this name exists yet, so the empty
            // catch leaves sdkFirebaseApp null and the block below creates it.
            sdkFirebaseApp = FirebaseApp.getInstance("torvenor_upi_sdk_crashlytics")
        } catch (_: Exception) {
        }
        try {
            if (sdkFirebaseApp == null) {
                val options = FirebaseOptions.Builder()
                    .setApplicationId(ApiKeys.applicationId)
                    .setApiKey(ApiKeys.apiKey)
                    .setProjectId("digioupisdk")
                    .setStorageBucket("digioupisdk.appspot.com")
                    .build()
                sdkFirebaseApp =
                    FirebaseApp.initializeApp(this, options, "torvenor_upi_sdk_crashlytics")
            }
            // The named app, not the host app's default Firebase app, supplies this Crashlytics
            // instance, keeping these reports apart from the host's.
            crashlytics = sdkFirebaseApp?.get(FirebaseCrashlytics::class.java)
        } catch (e: Exception) {
            // On any setup failure, data collection is switched off for the app if one was
            // created, and crashlytics stays null.
            sdkFirebaseApp?.setDataCollectionDefaultEnabled(false)
            print(e)
        }
        // Installed before super.onCreate, so crashes during the rest of setup go to handleCrash.
        // onStop restores the previous handler, and onRestart installs this one again.
        Thread.setDefaultUncaughtExceptionHandler(Thread.UncaughtExceptionHandler { thread, exception ->
            this.handleCrash(thread, exception)
        })
        crashlytics?.setCustomKey("package_name", packageName)
        // A missing extra gives null, and toString turns it into the text null rather than
        // skipping the key.
        crashlytics?.setCustomKey("nach_id", intent.getStringExtra("nach_id").toString())
        crashlytics?.setCustomKey("aar_version", intent.getStringExtra("aar_version").toString())
        super.onCreate(savedInstanceState)
        val binding = TorvenorUpiActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Written before the repository and Retrofit service below are created.
        SdkInfo.baseUrl = intent.getStringExtra("baseUrl")
        SdkInfo.clientKey = intent.getStringExtra("clientKeys")
        SdkInfo.sdkVersion = intent.getStringExtra("aar_version")
        val factory = ViewModelFactory(
            TorvenorRepository(
                RetrofitClient.retrofit.create(UpiService::class.java)
            )
        )
        viewModel = ViewModelProvider(
            this,
            factory
        ).get(UpiViewModel::class.java)
        viewModel.selectedIndex = intent.getIntExtra("navigation", 0)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        val controller = navHostFragment.navController
        // The navigation extra is used directly as the navigation graph resource id.
        controller.setGraph(viewModel.selectedIndex)
        TorvenorCallback.register().onEvent(TorvenorUPIEvents("TORVENOR_INITIATED", "UPI_PAGE"))
        // Back presses go to UpiBackPressCallback, which holds this activity.
        onBackPressedDispatcher.addCallback(this, UpiBackPressCallback(this))
    }

    override fun finishWithFailure(data: TorvenorUpiResponse) {
        TorvenorCallback.register()
            .onEvent(TorvenorUPIEvents("FAILURE", data.status?.uppercase().toString()))
        TorvenorCallback.register().onFailure(data)
        finish()
    }

    override fun finishWithCancel(data: TorvenorUpiResponse) {
        TorvenorCallback.register()
            .onEvent(TorvenorUPIEvents("CANCELLED", data.message))
        // Cancellation is reported through onFailure as well, and only the event action tells it
        // apart from a failure.
        TorvenorCallback.register().onFailure(data)
        finish()
    }

    /**
     * Turns an uncaught crash into a failure result and finishes the activity. The crash is then
     * passed on to the handler that was there before, which ends the app as usual.
     */
    private fun handleCrash(thread: Thread?, exception: Throwable) {
        // Stays empty if recording or printing the stack trace throws.
        var stackTrace = ""
        try {
            crashlytics?.recordException(exception)
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            exception.printStackTrace(pw)
            stackTrace = sw.toString()
        } catch (_: Exception) {
        }
        val response = TorvenorUpiResponse()
        response.message = exception.message.toString()
        // Crash results always carry statusCode 1107, with the exception message and stack trace
        // attached.
        response.statusCode = 1107
        response.crash_report = stackTrace
        finishWithFailure(response)
        // Runs after the failure callback and finish, so the host hears the result before the
        // earlier handler, if any, handles the crash.
        defaultExceptionHandler?.uncaughtException(thread, exception)
    }

    override fun onRestart() {
        super.onRestart()
        // Installed again after onStop restored the previous handler.
        Thread.setDefaultUncaughtExceptionHandler { thread, exception -> handleCrash(thread, exception) }
    }
    override fun onStop() {
        // Puts back the handler captured at construction, so crashes outside this activity's
        // started state skip handleCrash.
        Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler)
        super.onStop()
    }
}

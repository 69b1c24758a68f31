/*
 * Launches the SDK screen from a host ComponentActivity and reports back to a listener.
 * initSession must run first: it builds the TorvenorActivity intent, registers the result launcher
 * and a receiver for in-progress gateway events, and removes that receiver when the activity is
 * destroyed. startSession attaches the config and launches. The final outcome returns through the
 * launcher as onSuccess or onFailure with a TorvenorSdkResponse, while intermediate broadcasts are
 * forwarded to onUpdateEvent.
 */
package `in`.torvenor.sdk.gateway

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import `in`.torvenor.sdk.gateway.enums.TorvenorErrorCode
import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import `in`.torvenor.sdk.gateway.interfaces.TorvenorSuccessFailureInterface
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import `in`.torvenor.sdk.gateway.model.TorvenorSdkResponse
import java.lang.ref.WeakReference
import org.json.JSONObject

class Torvenor {

    private val eventBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only intents with an "updateGatewayEvent" extra are handled; others are ignored.
            var hasUpdateGatewayEvent = false
            intent?.extras?.let {
                if (it.containsKey("updateGatewayEvent"))
                    hasUpdateGatewayEvent = true
            }
            try {
                if (hasUpdateGatewayEvent) {
                    // A present key with a null value parses as "{}"; malformed JSON makes
                    // JSONObject throw, and the catch rethrows it.
                    val gatewayEvent = intent?.getStringExtra("updateGatewayEvent")
                        .let {
                            GatewayEvent(
                                JSONObject(
                                    it ?: "{}"
                                )
                            )
                        }
                    // The listener is held weakly; if it has been collected, the event is dropped.
                    torvenorSuccessFailureInterfaceWeakRef?.get()?.onUpdateEvent(gatewayEvent)
                }
            } catch (exception: Exception) {
                throw exception
            }
        }
    }

    private var torvenorActivityIntent: Intent? = null
    private var torvenorActivityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set in initSession. The launcher callback captures the listener strongly, separately from
     * this weak reference.
     */
    private var torvenorSuccessFailureInterfaceWeakRef: WeakReference<TorvenorSuccessFailureInterface>? =
        null

    // register the eventBroadcastReceiver to receive information about the current session that takes place in the SDK
    fun initSession(
        activity: ComponentActivity,
        torvenorSuccessFailureInterface: TorvenorSuccessFailureInterface
    ) {
        torvenorActivityIntent = Intent(activity, TorvenorActivity::class.java)
        torvenorSuccessFailureInterfaceWeakRef = WeakReference(torvenorSuccessFailureInterface)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(
            activity,
            eventBroadcastReceiver,
            IntentFilter("in.torvenor.sdk.gateway.event"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Unregistered with the activity, so a destroyed activity keeps no receiver.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = activity.unregisterReceiver(eventBroadcastReceiver)
        })
        // registerForActivityResult throws once the activity is STARTED, so initSession has to run
        // before that, for example in onCreate.
        initLauncher(activity, torvenorSuccessFailureInterface)
    }

    private fun initLauncher(
        activity: ComponentActivity,
        torvenorSuccessFailureInterface: TorvenorSuccessFailureInterface
    ) {
        torvenorActivityLauncher =
            activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->
                val docId = activityResult.data?.getStringExtra("document_id") ?: ""
                val txnId = activityResult.data?.getStringExtra("txn_id") ?: ""
                val customerIdentifier = activityResult.data?.getStringExtra("customer_identifier") ?: ""
                val tokenId = activityResult.data?.getStringExtra("token_id")
                // This is null when the result carries no intent, and 0 when the intent lacks the
                // key.
                val responseCode = activityResult.data?.getIntExtra("responseCode", 0)
                val upiResponseCode = activityResult.data?.getStringExtra("upiResponseCode") ?: ""
                val message = activityResult.data?.getStringExtra("message") ?: ""
                val errorCode = activityResult.data?.getIntExtra("errorCode", 0)
                val failingUrl = activityResult.data?.getStringExtra("failingUrl") ?: ""
                // The typed getParcelableExtra overload exists from API 33; older releases use the
                // untyped call.
                val aadhaarXml = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activityResult.data?.getParcelableExtra<Uri>("aadhaar_xml", Uri::class.java)
                } else {
                    activityResult.data?.getParcelableExtra<Uri>("aadhaar_xml")
                }
                val shareCode = activityResult.data?.getStringExtra("share_code")
                // Both branches send the same payload; only the result code decides the path, so a
                // cancelled screen reports through onFailure.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    torvenorSuccessFailureInterface.onSuccess(
                        TorvenorSdkResponse(
                            customerIdentifier = customerIdentifier,
                            documentId = docId,
                            reason = message,
                            responseCode = responseCode,
                            upiResponseCode = upiResponseCode,
                            errorCode = errorCode,
                            transactionId = txnId,
                            shareCode = shareCode,
                            aadhaarXml = aadhaarXml,
                            failingUrl = failingUrl
                        )
                    )
                } else {
                    torvenorSuccessFailureInterface.onFailure(
                        TorvenorSdkResponse(
                            customerIdentifier = customerIdentifier,
                            documentId = docId,
                            reason = message,
                            responseCode = responseCode,
                            upiResponseCode = upiResponseCode,
                            errorCode = errorCode,
                            transactionId = txnId,
                            shareCode = shareCode,
                            aadhaarXml = aadhaarXml,
                            failingUrl = failingUrl
                        )
                    )
                }
            }
    }

    /**
     * The listener given here receives only setup errors; the session result goes to the listener
     * passed to initSession.
     */
    fun startSession(
        torvenorConfig: TorvenorConfig,
        torvenorSuccessFailureInterface: TorvenorSuccessFailureInterface
    ) {
        try {
            // Overwrites any aarVersion the caller set.
            torvenorConfig.aarVersion = "5.1.0"
            torvenorActivityIntent?.putExtra("config", torvenorConfig)
            // Both fields are null before initSession. Failure is reported, and the null-safe
            // launch below then does nothing.
            if (torvenorActivityIntent == null || torvenorActivityLauncher == null) {
                TorvenorErrorCode.INIT_NOT_CALLED.apply {
                    torvenorSuccessFailureInterface.onFailure(
                        TorvenorSdkResponse(
                            errorCode = errorCode,
                            reason = message
                        )
                    )
                }
            }
            torvenorActivityIntent?.let { intent -> torvenorActivityLauncher?.launch(intent) }
        } catch (e: Exception) {
            // Any exception from putExtra or launch is reported as a failure with a default
            // response.
            e.printStackTrace()
            torvenorSuccessFailureInterface.onFailure(TorvenorSdkResponse())
        }
    }

}

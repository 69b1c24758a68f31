/*
 * Starts one UPI SDK flow in the sandbox from this activity's intent extras and records what the
 * SDK reports back. onCreate first makes sure a default Firebase app exists. It then attaches two
 * observers with the activity as owner: one keeps the latest transaction in result and one appends
 * each event to events. Only after that does it build and start the flow.
 */
package upi.example

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.torvenor.digioupi.Torvenor
import com.torvenor.digioupi.TorvenorEnvironment
import com.torvenor.digioupi.TorvenorService
import com.torvenor.digioupi.callback.TorvenorCallback
import com.torvenor.digioupi.callback.TorvenorResponse

/**
 * Example caller of the UPI SDK: starts the flow its extras name ("id", "client_id", "client_secret" and
 * "service", MANDATE or REVERSE_PENNY_DROP) in the sandbox, and keeps the result and the events it is told of.
 * The SDK logs to the host app's default Firebase app, which a host sets up from its own Firebase project (here an
 * example project's placeholder ids).
 */
class UpiExampleActivity : AppCompatActivity() {
    var result: TorvenorResponse? = null
    val events = mutableListOf<Any?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initializeApp is skipped when a default app already exists, because initializing the
        // same app name twice throws.
        if (FirebaseApp.getApps(this).none { it.name == FirebaseApp.DEFAULT_APP_NAME }) {
            FirebaseApp.initializeApp(this, FirebaseOptions.Builder()
                .setApplicationId("1:0:android:0").setProjectId("upi-example").build())
        }
        TorvenorCallback.register().transaction.observe(this) { result = it }
        TorvenorCallback.register().transactionEvents.observe(this) { events += it.event }
        // Missing id or client extras become empty strings, and a missing service falls back to
        // MANDATE.
        Torvenor.Builder()
            .setId(intent.getStringExtra("id").orEmpty())
            .clientKeys(intent.getStringExtra("client_id").orEmpty(), intent.getStringExtra("client_secret").orEmpty())
            .environment(TorvenorEnvironment.SANDBOX)
            .serviceType(TorvenorService.valueOf(intent.getStringExtra("service") ?: "MANDATE"))
            .build()
            .start(this)
    }
}

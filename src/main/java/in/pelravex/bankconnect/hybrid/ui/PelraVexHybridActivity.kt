/*
 * Only inflates its layout in onCreate, after super.onCreate has restored any saved state; the
 * session request and the returned result are handled by what that layout hosts.
 */
package `in`.pelravex.bankconnect.hybrid.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import `in`.pelravex.bankconnect.hybrid.R

/**
 * The SDK's screen: hosts the bank-connect journey (pelravex_hybrid_navigation, whose start is the session
 * fragment) for the settings that Builder.build() saved, and returns its result under pelravex_result.
 */
class PelraVexHybridActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pelravex_activity_hybrid)
    }
}

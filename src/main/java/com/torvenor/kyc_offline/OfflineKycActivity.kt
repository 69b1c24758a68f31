/*
 * Reads the gateway's config extra into offlineConfig, which only this activity can set, and then
 * inflates offline_kyc_activity.
 */
package com.torvenor.kyc_offline

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import `in`.torvenor.sdk.gateway.model.TorvenorConfig

/**
 * The offline eKYC module's screen: it hosts OfflineKycFragment with the session's config, if the gateway gave one.
 */
class OfflineKycActivity : AppCompatActivity() {

    var offlineConfig: TorvenorConfig? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is done before super.onCreate so that fragments restored there already find the
        // config. It stays null when the extra is missing or of another type.
        offlineConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("config", TorvenorConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("config") as? TorvenorConfig
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.offline_kyc_activity)
    }
}

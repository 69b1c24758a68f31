package com.torvenor.digioupi

import android.content.Intent
import androidx.activity.ComponentActivity
import com.torvenor.digioupi.ui.TorvenorPaymentActivity
import kotlin.ReplaceWith
import util.AppUtils

/**
 *
 * Torvenor Payment SDK class
 * You can create builder instance using,
 *
 * Ex.
 * val torvenor = Torvenor.Builder()
 *            .setId("")
 *            .clientKeys("", "")
 *            .setLogo("Logo url") // Optional
 *            .environment(TorvenorEnvironment.PRODUCTION)
 *            .build()
 *
 * call `start` method to initialize torvenor session
 *
 * Ex.
 * torvenor.start(this@AppCompatActivity)
 *
 * */
class Torvenor private constructor(builder: Builder) {

    /**
     * To indicate Torvenor SDK version
     * */
    private val SDK_VERSION = "1.0.0"

    /**
     * Id for the specific mandate
     * */
    private val nachId: String? = builder.nachId

    /**
     * Torvenor environment
     * */
    private val environment: TorvenorEnvironment? = builder.environment

    /**
     * To show uploaded logo
     * */
    private val logo: String? = builder.logo

    /**
     * Font family
     * */
    private val fontFamily: Int? = builder.fontFamily

    /**
     * To get torvenor service
     * */
    private val service = builder.service

    /**
     * Auth header built from the client id and client secret.
     * */
    private val clientKeys =
        AppUtils.createAuthHeader(
            builder.clientId.toString(),
            builder.clientSecret.toString()
        )

    /**
     * Environment base url based on production or sandbox
     * */
    private val baseUrl = if (builder.environment == TorvenorEnvironment.PRODUCTION) {
        System.getProperty("torvenor.upi.url.production", "https://api.torvenor.in/")
    } else {
        System.getProperty("torvenor.upi.url.sandbox", "https://ext.torvenor.in:444/")
    }

    /**
     * To get navigation graph
     * */
    private val navigation: Int = when (service) {
        // Builder.service is nullable, so else is required; it maps any other value to 0, which is
        // passed on as the navigation extra.
        TorvenorService.MANDATE -> R.xml.mandate_graph
        TorvenorService.REVERSE_PENNY_DROP -> R.xml.penny_drop_graph
        else -> 0
    }

    /**
     * Start torvenor payment process with passing current Activity
     * @param mActivity
     * */
    fun start(
        mActivity: ComponentActivity
    ) {

        // Extras are read back by these exact string keys, so a key renamed here must be renamed
        // wherever it is read.
        val bundle = Intent(mActivity, TorvenorPaymentActivity::class.java)
        bundle.putExtra("nach_id", nachId)
        bundle.putExtra("logo", logo)
        bundle.putExtra("baseUrl", baseUrl)
        bundle.putExtra("clientKeys", clientKeys)
        bundle.putExtra("aar_version", SDK_VERSION)
        bundle.putExtra("font", fontFamily)
        bundle.putExtra("navigation", navigation)

        mActivity.startActivity(bundle)
    }

    /**
     * Builder class to build Torvenor SDK
     * */
    @Suppress("unused")
    class Builder {

        internal var clientId: String? = null
        internal var clientSecret: String? = null
        internal var nachId: String? = null
        internal var environment: TorvenorEnvironment? = null
        internal var logo: String? = null
        internal var fontFamily: Int? = null
        /**
         * Defaults to MANDATE, so serviceType() is optional; REVERSE_PENNY_DROP must be chosen
         * explicitly.
         */
        internal var service: TorvenorService? = TorvenorService.MANDATE


        /**
         * Pass client ID and Secret key to access torvenor service.
         *
         * @param clientId - basic auth client id
         * @param clientSecret - basic auth client secret
         *
         *  */
        fun clientKeys(clientId: String, clientSecret: String): Builder {
            this.clientId = clientId
            this.clientSecret = clientSecret
            return this
        }

        /**
         * To set torvenor environment such as
         * TorvenorEnvironment.SANDBOX or TorvenorEnvironment.PRODUCTION
         * */
        fun environment(environment: TorvenorEnvironment): Builder {
            // Required by validate(); any value other than PRODUCTION selects the sandbox base
            // URL.
            this.environment = environment
            return this
        }

        /**
         * Id for the specific mandate or transaction
         * */
        @Deprecated(
            message = "we are going to replace with setId",
            replaceWith = ReplaceWith("setId(id)")
        )
        fun nachId(nachId: String): Builder {
            this.nachId = nachId
            // Delegates to setId, so both methods leave the builder in the same state.
            return setId(nachId)
        }

        /**
         * To set service type such as MANDATE or REVERSE PENNY DROP
         * */
        fun serviceType(serviceType: TorvenorService): Builder {
            this.service = serviceType
            return this
        }

        /**
         * Id for the specific mandate or transaction
         * */
        fun setId(id: String): Builder {
            this.nachId = id
            return this
        }

        /**
         * To show uploaded logo
         * */
        fun setLogo(logo: String): Builder {
            this.logo = logo
            return this
        }

        /**
         * Validates the builder values before building
         * */
        private fun validate() {
            // check throws IllegalStateException at the first failing rule. Each null check comes
            // before its blank check, so the following !! cannot throw. Whitespace-only values are
            // rejected; logo and service are not checked.
            check(nachId != null) { "Must call setId() before build" }
            check(nachId!!.isNotBlank()) { "Id should be valid" }
            check(clientSecret != null) { "Must call clientKeys() before build" }
            check(clientSecret!!.isNotBlank()) { "clientSecret must be valid" }
            check(clientId != null) { "Must call clientKeys() before build" }
            check(clientId!!.isNotBlank()) { "clientId must be valid" }
            check(environment != null) { "Must call environment() before build" }
        }

        /**
         * Build Torvenor instance after passing builder values
         * */
        fun build(): Torvenor {
            // Validation runs first because the constructor calls toString() on the client keys,
            // which would turn a null into the text "null" inside the auth header.
            validate()
            return Torvenor(this)
        }

    }
}

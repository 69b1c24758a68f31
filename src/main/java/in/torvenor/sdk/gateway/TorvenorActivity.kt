/*
 * Reads the serialized config, fills the shared view model with the ids, the journey URL and the
 * TorvenorBridge interface, and adds a WebviewFragment to show the page. The page then drives the
 * session through the bridge: events become app-local broadcasts, module requests open a
 * provider's intent whose result is turned into JSON and handed back to the page, and finish sets
 * the activity's result. The aadhaar_xml Uri and share_code from module results are held in fields
 * until that final result carries them.
 */
package `in`.torvenor.sdk.gateway

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import `in`.torvenor.sdk.gateway.enums.ModuleType
import `in`.torvenor.sdk.gateway.enums.TorvenorEnvironment
import `in`.torvenor.sdk.gateway.enums.TorvenorServiceMode
import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import `in`.torvenor.sdk.gateway.interfaces.FeatureRegistrationInterface
import `in`.torvenor.sdk.gateway.model.JSInterface
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import `in`.torvenor.sdk.gateway.ui.WebviewFragment
import `in`.torvenor.sdk.gateway.viewmodel.TorvenorViewModel
import `in`.torvenor.sdk.kyc.R
import org.json.JSONObject

/**
 * Runs one gateway session: shows the journey page for the config's request in a WebviewFragment and relays
 * what the page asks through the TorvenorBridge script interface: progress events (broadcast as
 * updateGatewayEvent), native modules (opened through their FeatureRegistrationInterface providers, whose
 * result goes back to the page) and the end of the session (the result extras Torvenor reads).
 */
class TorvenorActivity : AppCompatActivity() {

    companion object {
        /** The modules' providers; those not in the app are skipped. */
        private val PROVIDERS = listOf(
            "com.torvenor.esignMandate.provider.EsignMandateSdkProviderInterfaceImpl",
            "com.torvenor.esignbiometric.provider.EsignBiometricsSdkProviderInterfaceImpl",
            "com.torvenor.kyc_offline.provider.OfflineKycSdkProviderInterfaceImpl",
            "com.torvenor.kyc_native_camera.provider.NativeCameraSdkProviderInterfaceImpl",
            "com.torvenor.kyc_ml.provider.MlCameraSdkProviderInterfaceImpl"
        )

        /** The gateway's host for an environment: a setting, whose default is the gateway's own host. */
        fun baseUrl(environment: TorvenorEnvironment): String = when (environment) {
            TorvenorEnvironment.SANDBOX -> System.getProperty("torvenor.gateway.url.sandbox", "https://ext.torvenor.example/")
            TorvenorEnvironment.PRODUCTION -> System.getProperty("torvenor.gateway.url.production", "https://api.torvenor.example/")
        }
    }

    /**
     * Activity-scoped and kept across recreation; WebviewFragment reaches the same instance
     * through activityViewModels.
     */
    private val viewModel: TorvenorViewModel by viewModels()

    /**
     * Built by reflection on first use. Only ClassNotFoundException is caught; another failure,
     * such as a missing no-argument constructor, is thrown. If two providers report the same type,
     * the later one in PROVIDERS wins.
     */
    private val modules: Map<ModuleType, FeatureRegistrationInterface> by lazy {
        PROVIDERS.mapNotNull { name ->
            try {
                Class.forName(name).getDeclaredConstructor().newInstance() as FeatureRegistrationInterface
            } catch (e: ClassNotFoundException) {
                null
            }
        }.associateBy { it.getModuleType() }
    }

    /** What a module returned that the session's result carries: the offline eKYC file and its share code. */
    private var aadhaarXml: Uri? = null
    /**
     * Each is overwritten only when a later module result holds a value, so the latest non-null
     * one reaches finishSession.
     */
    private var shareCode: String? = null

    /**
     * Registered as a property so it exists before the activity starts, as the result API
     * requires. The values come from a nested okycResponse bundle if present, else from the
     * top-level extras; a cancelled module returning no intent sends the page {"resultCode":0}.
     */
    private val moduleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val extras = result.data?.extras ?: Bundle()
        val okyc = bundleExtra(extras, "okycResponse") ?: extras
        uriExtra(okyc, "aadhaar_xml")?.let { aadhaarXml = it }
        okyc.getString("share_code")?.let { shareCode = it }
        toPage(toJson(extras).put("resultCode", result.resultCode))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.torvenor_activity)
        // API 33 has the typed lookup; both branches throw if the config extra is missing.
        val config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("config", TorvenorConfig::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("config") as TorvenorConfig
        }
        viewModel.config = config
        // Null ids become empty text, which the URL and the result extras then carry.
        viewModel.documentId = config.requestId ?: ""
        viewModel.identifier = config.userIdentifier ?: ""
        viewModel.loadingMessage.set(getString(R.string.torvenor_loading))
        // The view model survives recreation, so without this check a second interface under the
        // same name would be added.
        if (viewModel.jsInterfaces.none { it.name == "TorvenorBridge" }) {
            viewModel.jsInterfaces.add(JSInterface("TorvenorBridge", Bridge()))
        }
        // E.g. request id "D/1", identifier "u 1" and OTP give
        // journey/D%2F1?identifier=u%201&mode=OTP&version= with Uri.encode keeping the id one path
        // segment.
        viewModel.url.set(
            Uri.parse(baseUrl(config.environment)).buildUpon()
                .appendEncodedPath("journey/${Uri.encode(viewModel.documentId)}")
                .appendQueryParameter("identifier", viewModel.identifier)
                .appendQueryParameter("mode", config.serviceMode?.name ?: "")
                .appendQueryParameter("version", config.aarVersion ?: "")
                .build().toString()
        )
        // After recreation the fragment manager restores the existing WebviewFragment, so a new
        // one is added only on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.torvenorContainer, WebviewFragment()).commit()
        }
    }

    /** What the journey page's script calls. Calls come on the WebView's thread, so each runs on the UI thread. */
    inner class Bridge {
        @JavascriptInterface
        fun onEvent(json: String) = runOnUiThread {
            // setPackage keeps the broadcast inside this app; the extra holds the event's JSON
            // text.
            sendBroadcast(
                Intent("in.torvenor.sdk.gateway.event").setPackage(packageName)
                    .putExtra("updateGatewayEvent", GatewayEvent(JSONObject(json)).toString())
            )
        }

        /**
         * type must be an exact ModuleType name, or valueOf throws.
         */
        @JavascriptInterface
        fun openModule(type: String, inputs: String) = runOnUiThread { openModule(ModuleType.valueOf(type), JSONObject(inputs)) }

        @JavascriptInterface
        fun finish(json: String) = runOnUiThread { finishSession(JSONObject(json)) }
    }

    private fun openModule(type: ModuleType, inputs: JSONObject) {
        val provider = modules[type]
        // A module not in the app is reported to the page with resultCode 0 instead of being
        // opened.
        if (provider == null) {
            toPage(JSONObject().put("module", type.name).put("resultCode", RESULT_CANCELED).put("message", "Module not available"))
            return
        }
        // The journey sends text; modules read the service mode and environment as the gateway's enums.
        val extraInputs = HashMap<String, Any>()
        // Every value is stringified, so {"serviceMode":"OTP","n":5} gives the enum OTP and the
        // text "5"; an unknown mode or environment name throws.
        inputs.keys().forEach { key ->
            val value = inputs.get(key).toString()
            extraInputs[key] = when (key) {
                "serviceMode" -> TorvenorServiceMode.valueOf(value)
                "environment" -> TorvenorEnvironment.valueOf(value)
                else -> value
            }
        }
        // The HashMap goes in as a Serializable extra, with the session's config alongside.
        val intent = provider.getModuleIntent(this).putExtra("extraInputs", extraInputs).putExtra("config", viewModel.config)
        // The camera modules read their inputs as top-level extras, and the session's theme as configTheme.
        if (type == ModuleType.KYC_NATIVE || type == ModuleType.KYC_ML) {
            // Missing keys give null for cameraObject and acceptType, and false for
            // captureEnabled.
            intent.putExtra("cameraObject", inputs.opt("cameraObject")?.toString())
                .putExtra("acceptType", inputs.optJSONArray("acceptType")?.let { types -> Array(types.length()) { types.getString(it) } })
                .putExtra("captureEnabled", inputs.optBoolean("captureEnabled")).putExtra("configTheme", viewModel.config?.theme)
        }
        moduleLauncher.launch(intent)
    }

    /** Hands a module's result to the page's script. */
    private fun toPage(result: JSONObject) {
        // If the fragment or its view is gone, the result is dropped. The guard calls the page's
        // handler only when it defines one, with the JSON text inlined as an object literal.
        supportFragmentManager.findFragmentById(R.id.torvenorContainer)?.view?.findViewById<WebView>(R.id.webView)
            ?.evaluateJavascript("window.torvenorModuleResult && window.torvenorModuleResult($result)", null)
    }

    private fun finishSession(json: JSONObject) {
        // Page values win; document_id and customer_identifier fall back to the session's ids,
        // other texts to empty and ints to 0, so {} gives a cancelled result with responseCode 0.
        val data = Intent()
            .putExtra("document_id", json.optString("document_id", viewModel.documentId))
            .putExtra("txn_id", json.optString("txn_id"))
            .putExtra("customer_identifier", json.optString("customer_identifier", viewModel.identifier))
            .putExtra("token_id", json.optString("token_id"))
            .putExtra("responseCode", json.optInt("responseCode"))
            .putExtra("upiResponseCode", json.optString("upiResponseCode"))
            .putExtra("message", json.optString("message"))
            .putExtra("errorCode", json.optInt("errorCode"))
            .putExtra("failingUrl", json.optString("failingUrl"))
            .putExtra("aadhaar_xml", aadhaarXml)
            .putExtra("share_code", shareCode)
        // Only the exact status "success" counts as OK.
        setResult(if (json.optString("status") == "success") RESULT_OK else RESULT_CANCELED, data)
        finish()
    }

    /**
     * Nested bundles recurse, numbers, booleans and strings keep their type, and anything else,
     * such as a Uri, becomes its toString text.
     */
    private fun toJson(bundle: Bundle): JSONObject = JSONObject().apply {
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            when (val value = bundle.get(key)) {
                is Bundle -> put(key, toJson(value))
                null -> put(key, JSONObject.NULL)
                is Number, is Boolean, is String -> put(key, value)
                else -> put(key, value.toString())
            }
        }
    }

    /**
     * as? yields null when the key is missing or holds another type.
     */
    @Suppress("DEPRECATION")
    private fun bundleExtra(bundle: Bundle, key: String): Bundle? = bundle.get(key) as? Bundle

    @Suppress("DEPRECATION")
    private fun uriExtra(bundle: Bundle, key: String): Uri? = bundle.get(key) as? Uri
}

/*
 * Runs one biometric eSign. onCreate reads the request from the serializable "extraInputs" map and
 * stores it as an EsignEvent in the view model; in FACE mode it first makes sure the face RD
 * service app is installed. It then starts the CVL or the NSDL signing activity for a result.
 * completeEsign returns the response as JSON under "signCompletionResponse", and close returns a
 * "failingBundle". If the RD app is missing in production, the store opens, a waiting dialog
 * appears and onResume polls for the package; dismissing that dialog resumes the launch.
 */
package com.torvenor.esignbiometric

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.torvenor.esignbiometric.model.EsignEvent
import com.torvenor.esignbiometric.viewmodel.EsignViewModel
import com.torletec.cdslxsds.ESignLibApiParams
import com.torletec.dbsekycapi.ESignActivity
import com.nsdl.egov.esignaar.NsdlEsignActivity
import `in`.torvenor.sdk.gateway.enums.TorvenorEnvironment
import `in`.torvenor.sdk.gateway.enums.TorvenorErrorCode
import `in`.torvenor.sdk.gateway.enums.TorvenorServiceMode
import `in`.torvenor.sdk.gateway.enums.ModuleType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Readable anywhere but assignable only in this file; it becomes the action of the Intent sent to
 * NsdlEsignActivity.
 */
var ACTION_ESIGNRESPONSE = "com.nsdl.egov.esign.rdservice.fp.CAPTURE"
    private set

class EsignBiometricActivity : AppCompatActivity() {

    /**
     * Holds esignEvent and installInitiated; the launch helpers and completeEsign read the request
     * from here rather than from parameters.
     */
    private val esignViewModel: EsignViewModel by viewModels()

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_esign_biometric)

        // API 33 and later use the typed getSerializable overload with a safe cast, so a missing
        // or mistyped extra gives null; the older path uses a plain cast, which throws when the
        // extra is absent.
        val extraData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.extras?.getSerializable("extraInputs", HashMap::class.java) as? HashMap<String, Any?>
        } else {
            @Suppress("DEPRECATION")
            intent?.extras?.getSerializable("extraInputs") as HashMap<String, Any?>
        }
        // Any?.toString() turns a missing key into the text "null", not a null value; for example,
        // an absent "provider" becomes "null", and onEsignEvent routes it to the NSDL branch.
        val txnId = extraData?.get("txnId").toString()
        val docId = extraData?.get("docId").toString()
        val xml = extraData?.get("xml").toString()
        val aadhaarId = extraData?.get("aadhaarId").toString()
        val sign = extraData?.get("sign").toString()
        val seedDocId = extraData?.get("seedDocId").toString()
        val provider = extraData?.get("provider").toString()
        // A missing entry gives null and is replaced by FP and SANDBOX below, but a value of
        // another type throws ClassCastException.
        val serviceMode = extraData?.get("serviceMode") as TorvenorServiceMode?
        val environment = extraData?.get("environment") as TorvenorEnvironment?
        val identifier = extraData?.get("identifier").toString()
        // The argument order does not follow the names: "sign" is passed as the event type and
        // "seedDocId" as sdi, and completeEsign uses both to choose the seeding path.
        onEsignEvent(
            txnId,docId,xml,aadhaarId,seedDocId,provider,sign,
            serviceMode ?: TorvenorServiceMode.FP,
            environment ?: TorvenorEnvironment.SANDBOX,
            identifier)
    }

    /**
     * Ends the activity with responseCode as the result code and a "failingBundle" extra;
     * screen_name and esign_state are always null.
     */
    private fun close(responseCode: Int, message: String?, errorCode:Int, failingUrl:String){
        val bundle = bundleOf(
            "message" to message,
            "response_code" to responseCode,
            "screen_name" to null,
            "esign_state" to null,
            "error_code" to errorCode,
            "failing_url" to failingUrl,
        )
        // A message that parses as a JSON object is treated as success text: its npci_txn_id is
        // copied when present and the message becomes "Authentication Success"; a JSONException
        // leaves the bundle as first built.
        if (isJson(message)){
            try{
                val jsonData = JSONObject(message)
                if(jsonData.has("npci_txn_id")) bundle.putString("npci_txn_id",jsonData.getString("npci_txn_id"))
                bundle.putString("message", "Authentication Success")
            }catch (e:JSONException){

            }
        }else{
            bundle.putString("message",message)
        }
        val dataIntent = Intent().apply {
            putExtra("module", ModuleType.ESIGN_BIOMETRICS.toString())
            putExtra("failingBundle", bundle)
        }
        // The result code is the caller's responseCode, for example -1000 for a cancelled NSDL
        // signing or 1002 when the signing app cannot be launched.
        setResult(responseCode, dataIntent)
        finish()
    }

    /**
     * RESULT_OK passes the "signedResponse" extra to completeEsign, and RESULT_CANCELED closes
     * with -1000; any other result code leaves the activity open with no result.
     */
    private val nsdlActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == AppCompatActivity.RESULT_OK){
            val result = activityResult.data?.getStringExtra("signedResponse")
            completeEsign(result)
        }else if(activityResult.resultCode == AppCompatActivity.RESULT_CANCELED){
            close(-1000,"Signing cancelled",-1000,"viewModel.getUrl(torvenorViewModel, requireContext())")
        }
    }

    /**
     * Every outcome reaches completeEsign. On RESULT_OK the ERROR flag picks ESIGN_ERROR_XML over
     * ESIGN_RESPONSE_XML, and any other code takes ESIGN_RESPONSE_XML, which may be null, so even
     * a cancelled CVL run finishes with RESULT_OK.
     */
    private val cvlActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        val response = if (activityResult.resultCode == AppCompatActivity.RESULT_OK){
            if (activityResult.data?.getBooleanExtra("ERROR",false) != true) activityResult.data?.getStringExtra("ESIGN_RESPONSE_XML")
            else activityResult.data?.getStringExtra("ESIGN_ERROR_XML")
        }else{
            activityResult.data?.getStringExtra("ESIGN_RESPONSE_XML")
        }
        completeEsign(response)
    }

    /**
     * Wraps the returned XML and the stored event's fields into one JSON string and finishes with
     * RESULT_OK, so CVL error XML is also returned under RESULT_OK.
     */
    private fun completeEsign(signedResponseXml:String?){
        val result = JSONObject()
        // Any exception while the result is built is caught and ignored, which leaves the activity
        // open with no result set.
        try {
            // The type holds the "sign" input, so the value "seed" takes documentId from seedDocId
            // and sets seeding to true; any other value uses docId.
            if (esignViewModel.esignEvent?.type=="seed"){// seeding
                result.put("documentId",esignViewModel.esignEvent?.sdi)
                result.put("seeding",true)
            } else {// normal signing
                result.put("documentId",esignViewModel.esignEvent?.docId)
                result.put("seeding",false)
            }
            result.put("msg",signedResponseXml)
            result.put("identifier",esignViewModel.esignEvent?.identifier)
            // The aadhaarId input is sent under the key "obj".
            result.put("obj",esignViewModel.esignEvent?.aadhaarId)
            result.put("txnId",esignViewModel.esignEvent?.txnId)
            // Always "FP", even when the request used FACE mode.
            result.put("method","FP")
            result.put("provider",esignViewModel.esignEvent?.provider)
            val resp = result.toString()
            val dataIntent = Intent().apply{
                putExtra("signCompletionResponse",resp)
                putExtra("module",ModuleType.ESIGN_BIOMETRICS.toString())
            }
            setResult(AppCompatActivity.RESULT_OK,dataIntent)
            finish()
        }catch (e:Exception){

        }
    }

    /**
     * Sends the stored XML, or an empty string when it is null, to ESignActivity; PRODUCTION maps
     * to "PROD" and any other environment to "UAT".
     */
    private fun invokeCvlEsign(environment: TorvenorEnvironment) {
        try {
            val eSignParams = ESignLibApiParams()
            eSignParams.requestXML = esignViewModel.esignEvent?.xml ?: ""
            val intent = Intent(this, ESignActivity::class.java)

            eSignParams.environment = if (environment==TorvenorEnvironment.PRODUCTION) "PROD" else "UAT"
            intent.putExtra("API_PARAMS", eSignParams)
            cvlActivityLauncher.launch(intent)
        } catch (e: Exception) {
            Toast.makeText(
                this,
                TorvenorErrorCode.ESP_APP_NOT_INSTALLED.getMessage(),
                Toast.LENGTH_SHORT
            ).show()
            // If building or launching the intent throws, a toast is shown and the activity closes
            // with result code 1002 and the ESP_APP_NOT_INSTALLED error code.
            close(1002, TorvenorErrorCode.ESP_APP_NOT_INSTALLED.getMessage(), TorvenorErrorCode.ESP_APP_NOT_INSTALLED.getErrorCode(),"viewModel.getUrl(torvenorViewModel, requireContext())")
        }
    }

    private fun isFaceRdServiceInstalled(environment: TorvenorEnvironment): Boolean {

        // PRODUCTION checks the production face RD package, and every other environment checks the
        // nonprod one.
        val packageName = if (environment==TorvenorEnvironment.PRODUCTION) "in.gov.uidai.facerd" else "in.gov.uidai.facerd.nonprod"

        val intentToCheck = Intent().apply{
            this.`package` = packageName
        }
        // The first match returns true, so a non-empty list means the app is installed; a null
        // list from resolveInfos counts as not installed.
        resolveInfos(intentToCheck)?.iterator()?.forEach { _ ->
            return true
        }
        return false
    }

    /**
     * Only a JSON object counts: plain text or a JSON array throws JSONException and gives false.
     */
    private fun isJson(message: String?): Boolean {
        return try {
            JSONObject(message)
            true
        } catch (e: JSONException) {
            false
        }
    }

    private fun newEsignEventHandling(environment: TorvenorEnvironment){
        try {
            // NSDL takes "PROD" or "PREPROD", unlike the "UAT" used for CVL.
            val env = if (environment == TorvenorEnvironment.PRODUCTION) "PROD" else "PREPROD"
            val intent =Intent(this, NsdlEsignActivity::class.java)
            intent.apply{
                action = ACTION_ESIGNRESPONSE
                // The stored request XML is sent as "msg", and the result comes back through
                // nsdlActivityLauncher.
                putExtra("msg", esignViewModel.esignEvent?.xml)
                putExtra("env", env)
                putExtra("returnUrl", "com.torvenor.in.esign2sdk")
            }
            nsdlActivityLauncher.launch(intent)
        } catch (e: Exception) {
            Toast.makeText(
                this,
                TorvenorErrorCode.ESP_APP_NOT_INSTALLED.getMessage(),
                Toast.LENGTH_SHORT
            ).show()
            close(1002, TorvenorErrorCode.ESP_APP_NOT_INSTALLED.getMessage(), TorvenorErrorCode.ESP_APP_NOT_INSTALLED.getErrorCode(),"viewModel.getUrl(torvenorViewModel, requireContext())")
        }
    }

    private fun onEsignEvent(
        txnId: String,
        docId: String,
        xml: String,
        aadhaarId: String,
        sdi: String,
        provider: String,
        type: String,
        serviceMode: TorvenorServiceMode,
        environment: TorvenorEnvironment,
        identifier:String
    ) {
        // Stored before any launch, because the launch helpers and completeEsign read the request
        // from the view model, possibly after a dialog and a trip to the store.
        esignViewModel.esignEvent = EsignEvent(txnId, docId, xml, aadhaarId, type, sdi, provider, identifier)
        // Only "cvl" selects CVL; "nsdl_v2", any other value and the "null" text from a missing
        // provider all start the NSDL flow.
        if (provider == "nsdl_v2") {
            runRdServiceInstalledCheck(serviceMode,environment,provider) {
                newEsignEventHandling(environment)
            }
        } else if(provider == "cvl"){
            runRdServiceInstalledCheck(serviceMode,environment,provider){
                invokeCvlEsign(environment)
            }
        } else {
            // An empty provider is passed, so the download dialog's own branching also falls
            // through to NSDL.
            runRdServiceInstalledCheck(serviceMode,environment,"") {
                newEsignEventHandling(environment)
            }
        }
    }

    private lateinit var rdServiceInstallDialog: AlertDialog
    /**
     * Sets installInitiated, opens the store page for the production face RD package, then shows
     * the waiting dialog whose dismissal calls onInstalled.
     */
    private fun openRdServiceInstallation(onInstalled: () -> Unit, environment: TorvenorEnvironment) {
        esignViewModel.installInitiated = true
        try {
            // Reached only from the PRODUCTION branch of the download dialog, so the production
            // package id is the one opened.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=in.gov.uidai.facerd"))
            startActivity(intent)
            showInstallProgressDialog(onInstalled, environment)

        } catch (e: ActivityNotFoundException) {

            // Used when no app handles the market: scheme; it opens the same page as an https Play
            // Store link.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=in.gov.uidai.facerd")
            )
            startActivity(intent)
            showInstallProgressDialog(onInstalled, environment)

        }
    }

    /**
     * Lists the activities that match the intent, with no flags, using the ResolveInfoFlags
     * overload on API 33 and later; it returns null if the application context or its
     * PackageManager is null.
     */
    private fun resolveInfos(intent: Intent): List<ResolveInfo>? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationContext?.packageManager?.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(0)
            )
        } else {
            applicationContext?.packageManager?.queryIntentActivities(
                intent,
                0
            )
        }
    }

    private fun runRdServiceInstalledCheck(serviceMode: TorvenorServiceMode,environment: TorvenorEnvironment,provider: String,
        onInstalled: () -> Unit) {
        // Only FACE mode needs the RD app; FP and other modes run onInstalled at once.
        if (serviceMode == TorvenorServiceMode.FACE) {
            val installed = isFaceRdServiceInstalled(environment)
            if (installed) {
                onInstalled()
            } else {
                // When the app is missing, onInstalled runs only after the dialog's OK leads to
                // installation and the waiting dialog is dismissed.
                showDownloadRdServiceDialog(environment,provider) {
                    onInstalled()

                }
            }
        } else {
            onInstalled()
        }
    }

    private fun showDownloadRdServiceDialog(environment: TorvenorEnvironment,provider: String,onInstalled: () -> Unit) {
        // Built on the main dispatcher, because dialogs must be shown on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            val builder = AlertDialog.Builder(this@EsignBiometricActivity)
            builder.apply {
                setTitle(R.string.download_rd)
                setMessage(
                    if (environment == TorvenorEnvironment.PRODUCTION) R.string.rd_service_msg_prod else R.string.rd_service_msg
                )
                setPositiveButton("OK") { dialog, _ ->
                    dialog.dismiss()
                    // Outside production the user is not sent to the store; the activity closes
                    // with 1002 instead.
                    if (environment == TorvenorEnvironment.PRODUCTION) {
                        if (!isFaceRdServiceInstalled(environment)) {
                            openRdServiceInstallation(onInstalled, environment)
                        } else {
                            // If the app was installed in the meantime, signing starts directly by
                            // provider instead of through onInstalled; "NSDL_V2" and the else
                            // branch both start NSDL, so only "cvl" changes the path.
                            if(provider == "NSDL_V2"){
                                newEsignEventHandling(environment)
                            }else if(provider == "cvl"){
                                invokeCvlEsign(environment)
                            }else{
                                newEsignEventHandling(environment)
                            }
                        }
                    } else {
                        close(1002, "Please install face rd app and try again", 1002,"")
                    }
                }
            }
            // show() creates and displays the dialog, and the returned instance is kept in
            // rdServiceInstallDialog.
            rdServiceInstallDialog = builder.show()
        }
    }

    /**
     * Dismissing progressDialog triggers onInstalled; installationAwaiting makes onResume start
     * polling, and torvenorEnvironment chooses which package it polls for.
     */
    private var progressDialog: AlertDialog? = null
    private var installationAwaiting = false
    private var torvenorEnvironment: TorvenorEnvironment? = null
    /**
     * Shows a waiting dialog built from dialog_for_waiting. The flags are set after show, so the
     * next onResume, when the user returns from the store, begins polling.
     */
    private fun showInstallProgressDialog(onInstalled: () -> Unit, environment: TorvenorEnvironment) {
        try {
            CoroutineScope(Dispatchers.Main).launch {
                val builder = AlertDialog.Builder(this@EsignBiometricActivity)
                builder.apply {
                    setView(R.layout.dialog_for_waiting)
                    progressDialog = builder.create()
                    // Dismissal is the hand-off point: it clears installInitiated and resumes the
                    // signing launch.
                    progressDialog?.setOnDismissListener {
                        esignViewModel.installInitiated = false
                        onInstalled()
                    }
                    progressDialog?.show()
                    installationAwaiting = true
                    torvenorEnvironment = environment
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * After a return with installationAwaiting set, this polls on the IO dispatcher until the face
     * RD package resolves, then dismisses progressDialog, which fires its listener and so calls
     * onInstalled.
     */
    override fun onResume() {
        super.onResume()
        if (installationAwaiting){
            CoroutineScope(Dispatchers.IO).launch{
                torvenorEnvironment?.let{e ->
                    // Busy-wait until the RD service app shows up as installed
                    do {

                    }while (!isFaceRdServiceInstalled(e))
                    progressDialog?.dismiss()
                }

            }
        }
    }
}

/*
 * Checks the EsignBiometricActivity module that a gateway journey opens to sign a request XML with
 * a biometric. The module reads its extraInputs, picks the signing activity from provider and
 * environment, starts it for result and wraps what comes back into a signCompletionResponse JSON,
 * or into a failingBundle under its own result code. The first test runs the whole path from the
 * journey's JavaScript bridge into the module and back to the page; the others launch the module
 * directly.
 */
package com.melmeria

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.nsdl.egov.esignaar.NsdlEsignActivity
import com.torletec.dbsekycapi.ESignActivity
import com.torvenor.esignbiometric.EsignBiometricActivity
import `in`.torvenor.sdk.gateway.TorvenorActivity
import `in`.torvenor.sdk.gateway.enums.TorvenorEnvironment
import `in`.torvenor.sdk.gateway.enums.TorvenorServiceMode
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EsignBiometricTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val requestXml =
        """<Esign ver="2.1" ts="2026-12-15T10:00:00" txn="TXN-BIO-1" aspId="ASP-LENDER" AuthMode="2" responseUrl="https://asp.example/done"><Docs><InputHash id="1" hashAlgorithm="SHA256" docInfo="Loan agreement">${"cd".repeat(32)}</InputHash></Docs></Esign>"""

    /**
     * Every input the module reads; provider, service mode and environment vary per test, and the
     * enum values stay objects here.
     */
    private fun extraInputs(provider: String, mode: TorvenorServiceMode, environment: TorvenorEnvironment) = hashMapOf<String, Any>(
        "txnId" to "TXN-BIO-1", "docId" to "DOC-1", "xml" to requestXml, "aadhaarId" to "XXXX0124",
        "sign" to "sign", "seedDocId" to "", "provider" to provider, "serviceMode" to mode,
        "environment" to environment, "identifier" to "asha@example.com"
    )

    private fun module(inputs: HashMap<String, Any>) =
        Robolectric.buildActivity(EsignBiometricActivity::class.java,
            Intent(app, EsignBiometricActivity::class.java).putExtra("extraInputs", inputs)).setup().get()

    /**
     * Answers whatever the module started, with any code and data, as if that activity had
     * finished.
     */
    private fun answer(module: Activity, resultCode: Int, data: Intent?) {
        val request = shadowOf(module).nextStartedActivityForResult
        shadowOf(module).receiveResult(request.intent, resultCode, data)
        idle(1)
    }

    @Test
    fun theGatewayRunsBiometricESignThroughTheProvidersApp() {
        val config = TorvenorConfig().apply { requestId = "KID1"; serviceMode = TorvenorServiceMode.FP; setUserIdentifier("asha@example.com") }
        val journey = Robolectric.buildActivity(TorvenorActivity::class.java,
            Intent(app, TorvenorActivity::class.java).putExtra("config", config)).setup().get()
        idle(1)
        val webView = journey.findViewById<android.webkit.WebView>(R.id.webView)
        // The bridge the page script would call is taken from the WebView and called directly; the
        // inputs are turned to strings first so the JSON holds plain values.
        val bridge = shadowOf(webView).getJavascriptInterface("TorvenorBridge") as TorvenorActivity.Bridge
        val inputs = JSONObject(extraInputs("nsdl_v2", TorvenorServiceMode.FP, TorvenorEnvironment.PRODUCTION).mapValues { it.value.toString() })
        bridge.openModule("ESIGN_BIOMETRICS", inputs.toString())
        idle(1)
        val moduleRequest = shadowOf(journey).nextStartedActivityForResult
        val module = Robolectric.buildActivity(EsignBiometricActivity::class.java, moduleRequest.intent).setup().get()

        val nsdlRequest = shadowOf(module).nextStartedActivityForResult
        assertEquals(NsdlEsignActivity::class.java.name, nsdlRequest.intent.component?.className)
        // The nsdl_v2 provider with PRODUCTION starts NsdlEsignActivity with env PROD.
        assertEquals("PROD", nsdlRequest.intent.getStringExtra("env"))
        val nsdl = Robolectric.buildActivity(NsdlEsignActivity::class.java, nsdlRequest.intent).setup().get()
        shadowOf(module).receiveResult(nsdlRequest.intent, shadowOf(nsdl).resultCode, shadowOf(nsdl).resultIntent)
        idle(1)
        assertEquals(Activity.RESULT_OK, shadowOf(module).resultCode)
        // The completion JSON carries docId as documentId and the provider's reply, naming the
        // txn, as msg; the module name travels with it.
        val completion = JSONObject(shadowOf(module).resultIntent.getStringExtra("signCompletionResponse")!!)
        assertEquals("DOC-1", completion.getString("documentId"))
        assertTrue(completion.getString("msg").contains("txn=\"TXN-BIO-1\""))
        assertEquals("ESIGN_BIOMETRICS", shadowOf(module).resultIntent.getStringExtra("module"))

        shadowOf(journey).receiveResult(moduleRequest.intent, shadowOf(module).resultCode, shadowOf(module).resultIntent)
        idle(1)
        // Handing the module's result to the journey must pass the completion to the page as
        // evaluated JavaScript.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("signCompletionResponse"))
    }

    @Test
    fun cvlProviderUsesTheLibrarysESignActivity() {
        val module = module(extraInputs("cvl", TorvenorServiceMode.FP, TorvenorEnvironment.SANDBOX))
        val request = shadowOf(module).nextStartedActivityForResult
        // The cvl provider goes to the library's ESignActivity instead, with SANDBOX mapped to UAT
        // and the request XML passed unchanged.
        assertEquals(ESignActivity::class.java.name, request.intent.component?.className)
        val params = request.intent.getSerializableExtra("API_PARAMS") as com.torletec.cdslxsds.ESignLibApiParams
        assertEquals("UAT", params.environment)
        assertEquals(requestXml, params.requestXML)
        val errorXml = """<EsignResp status="0" txn="TXN-BIO-1" errCode="E998" errMsg="Cancel"></EsignResp>"""
        // RESULT_OK with ERROR true still completes, with the error XML passed through verbatim as
        // msg.
        shadowOf(module).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("ERROR", true).putExtra("ESIGN_ERROR_XML", errorXml))
        idle(1)
        assertEquals(errorXml, JSONObject(shadowOf(module).resultIntent.getStringExtra("signCompletionResponse")!!).getString("msg"))
    }

    @Test
    fun cancelAndAMissingFaceRdAppCloseWithTheirCodes() {
        val cancelled = module(extraInputs("nsdl_v2", TorvenorServiceMode.FP, TorvenorEnvironment.SANDBOX))
        answer(cancelled, Activity.RESULT_CANCELED, null)
        // Cancelling ends the module with -1000 and a failingBundle message.
        assertEquals(-1000, shadowOf(cancelled).resultCode)
        val bundle = shadowOf(cancelled).resultIntent.getBundleExtra("failingBundle") as Bundle
        assertEquals("Signing cancelled", bundle.getString("message"))

        val face = module(extraInputs("cvl", TorvenorServiceMode.FACE, TorvenorEnvironment.SANDBOX))
        idle(1)
        // Face mode with cvl shows a dialog; its positive button ends the module with 1002 and an
        // install message.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
        assertEquals(1002, shadowOf(face).resultCode)
        assertEquals("Please install face rd app and try again",
            (shadowOf(face).resultIntent.getBundleExtra("failingBundle") as Bundle).getString("message"))
    }
}

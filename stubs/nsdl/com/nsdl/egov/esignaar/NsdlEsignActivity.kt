/*
 * Answers in onCreate and finishes at once; the signature is only a Base64 SHA-256 digest of the
 * input hash followed by the txn, and resCode is a random UUID.
 */
package com.nsdl.egov.esignaar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Stand-in for the NSDL eSign app's entry activity (outside code, not served): it takes the eSign request XML
 * ("msg"), its environment ("env", PROD or PREPROD) and the caller's return URL, and answers RESULT_OK with the
 * signed EsignResp under "signedResponse" for a request that names its txn and the document hash to sign, or
 * RESULT_CANCELED for anything else.
 */
class NsdlEsignActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = intent.getStringExtra("msg").orEmpty()
        val txn = Regex("""txn="([^"]+)"""").find(request)?.groupValues?.get(1)
        val hash = Regex("""<InputHash[^>]*>([0-9a-fA-F]{64})</InputHash>""").find(request)?.groupValues?.get(1)
        val env = intent.getStringExtra("env")
        if (txn == null || hash == null || (env != "PROD" && env != "PREPROD")) {
            setResult(RESULT_CANCELED)
        } else {
            val signature = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-256").digest((hash + txn).toByteArray())
            )
            val ts = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date())
            setResult(RESULT_OK, Intent().putExtra("signedResponse",
                """<EsignResp status="1" ts="$ts" txn="$txn" resCode="${UUID.randomUUID()}"><Signatures><DocSignature id="1" sigHashAlgorithm="SHA256">$signature</DocSignature></Signatures></EsignResp>"""))
        }
        finish()
    }
}

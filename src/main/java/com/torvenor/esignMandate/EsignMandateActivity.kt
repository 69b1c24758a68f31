/*
 * Hands off to a chosen UPI app for an e-sign mandate and returns the outcome to its caller as a
 * JSON result. onCreate reads the package name and intent URL from the extraInputs map, and
 * startUpiApp launches the app through the registered result launcher. The launcher callback turns
 * the app's response into a status, message and code. Every path ends in handleUPIFailure, which
 * sets RESULT_OK with the JSON and finishes the activity.
 */
package com.torvenor.esignMandate

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.torvenor.esignMandate.model.TransactionStatus
import com.torvenor.esignMandate.model.getTransactionDetails
import `in`.torvenor.sdk.gateway.enums.ModuleType
import org.json.JSONObject

class EsignMandateActivity : AppCompatActivity() {

    /**
     * Defaults to failure with code 1104. Only a parsed response whose transaction status is
     * SUCCESS switches the values to true and 1103; a missing response or a parse exception keeps
     * the defaults.
     */
    private val upiActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val upiStatusString = result.data?.getStringExtra("response")
            var status = false
            var message = "UPI authentication failure"
            var statusCode = 1104

            if (result.data != null && upiStatusString != null) {
                try {
                    val transactionDetails = getTransactionDetails(upiStatusString)
                    if (transactionDetails.transactionStatus == TransactionStatus.SUCCESS) {
                        status = true
                        message = "Mandate created successfully"
                        statusCode = 1103
                    }
                } catch (e: Exception) { }
            }
            handleUPIFailure(status, message, statusCode)
        }

    /**
     * Used for success as well as failure: the status, message and code are packed into JSON under
     * upiFailureObj, together with the module type.
     */
    private fun handleUPIFailure(status: Boolean, message: String, statusCode: Int) {
        val failureObj = JSONObject().apply {
            put("status", status)
            put("message", message)
            put("statusCode", statusCode)
        }.toString()
        val intentData = Intent().apply {
            putExtra("upiFailureObj", failureObj)
            putExtra("module", ModuleType.ESIGN_MANDATE.toString())
        }
        setResult(RESULT_OK, intentData)
        finish()
    }

    private fun startUpiApp(packageName: String, intentUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(intentUrl)
            `package` = packageName
        }
        // When resolveActivity returns null, no installed activity in that package handles the
        // URL, so the result is sent with code 1101 and the activity finishes.
        if (intent.resolveActivity(packageManager) != null) {
            upiActivityLauncher.launch(intent)
        } else {
            handleUPIFailure(
                false,
                "UPI app not install in phone",
                1101
            )
            Toast.makeText(this, "UPI app not install in phone", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_esign_otp)
        val extraInputs= if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.extras?.getSerializable("extraInputs", HashMap::class.java) as? HashMap<String, Any>
        } else {
            @Suppress("DEPRECATION")
            intent?.extras?.getSerializable("extraInputs") as HashMap<String,Any>
        }
        // A missing map or key becomes the text "null" through toString.
        startUpiApp(extraInputs?.get("packageName").toString(),extraInputs?.get("intentUrl").toString())
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onResume() {
        super.onResume()
    }

}

/*
 * Starts an eSign request and hands its outcome back to the caller. It reads the request XML from
 * API_PARAMS, sends it to an OTP or biometric endpoint chosen by its AuthMode and environment,
 * then opens the next screen. Mode "1" opens WebViewActivity with the returned eSign URL under
 * request code 7; any other mode opens BiometricActivity under request code 1. extractingAuthMode
 * fills authMode, responseURL and aspTxn on a worker thread, and sendSuccessResponse,
 * onActivityResult and onBackPressed read those fields later. Every result this class sets uses
 * RESULT_OK with an ERROR flag.
 */
package com.torletec.dbsekycapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.torletec.cdslutils.Globals;
import com.torletec.cdslutils.ProgressUtil;
import com.torletec.cdslutils.ServerUtil;
import com.torletec.cdslxsds.ESignLibApiParams;
import com.torletec.cdslxsds.ESignProcessorResponse;
import com.torletec.cdslxsds.XMLUtilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class ESignActivity extends AppCompatActivity {

    private ESignLibApiParams apiParams;
    private String aspTxn;

    private String authMode;
    private String responseURL;

    /**
     * Shared ServerUtil instance, fetched in onCreate before the worker thread in
     * extractingAuthMode uses it.
     */
    ServerUtil util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esign_layout);

        Bundle extras = getIntent().getExtras();
        util = ServerUtil.getInstance();

        // With no extras the activity ends at once with E014; aspTxn has not been parsed yet, so
        // the error XML carries txn="null".
        if (extras != null) {
            if (extras.containsKey("API_PARAMS"))
                apiParams = (ESignLibApiParams) extras.getSerializable("API_PARAMS");

            extractingAuthMode();
        } else {
            returnError(aspTxn, "E014", "Null Data");
        }
    }

    /**
     * Shows a progress dialog, then on a worker thread parses AuthMode, responseUrl and txn from
     * the request XML and posts the XML to the endpoint picked by mode and environment.
     */
    private void extractingAuthMode() {

        ProgressUtil.getInstance().showProgressDialog(ESignActivity.this, "Please wait...");
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                ESignProcessorResponse response;
                final String esignReqXML = apiParams.getRequestXML();

                authMode = XMLUtilities.getXMLValue(esignReqXML, "AuthMode");
                responseURL = XMLUtilities.getXMLValue(esignReqXML, "responseUrl");
                aspTxn = XMLUtilities.getXMLValue(esignReqXML, "txn");

                String otpUrl;

                // Mode "1" goes to the OTP endpoints and every other mode to the biometric ones;
                // environment "prod" in any case selects production, anything else UAT.
                if (authMode.equals("1")) {
                    if (apiParams.getEnvironment().equalsIgnoreCase("prod")) {
                        otpUrl = Globals.getProdOtpUrl();
                    } else {
                        otpUrl = Globals.getUatOtpUrl();
                    }
                } else {
                    if (apiParams.getEnvironment().equalsIgnoreCase("prod")) {
                        otpUrl = Globals.getProdBioUrl();
                    } else {
                        otpUrl = Globals.getUatBioUrl();
                    }
                }

                response = util.performServerCall(ESignActivity.this, otpUrl, esignReqXML, aspTxn, ESignProcessorResponse.class, false);

                // ServerUtil has already returned its error XML to the caller and finished this
                // activity.
                if (response == null)
                    return;

                // A processor error becomes a local EsignResp with the server's code and message,
                // posted to the UI thread where the dialog is closed first.
                if (response.isErr()) {
                    final String errMsg = response.getErrMsg();
                    final String errCode = response.getErrCode();
                    ESignActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressUtil.getInstance().destroyProgressDialog();
                            returnError(aspTxn, errCode, errMsg);
                        }
                    });
                } else {
                    sendSuccessResponse(response);
                }
            }
        });
        t.start();
    }

    /**
     * Builds a status 0 EsignResp with the current time, the txn, a random UUID as resCode and the
     * given codes, returns it under ESIGN_ERROR_XML and finishes.
     */
    private void returnError(String aspTxn, String errCode, String errMsg) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String logkey = UUID.randomUUID().toString();

        String responseXml = "<EsignResp status=\"0\" ts=\"" + df.format(new Date()) +
                "\" txn=\"" + aspTxn + "\" resCode=\"" + logkey + "\"" + " errCode=\"" + errCode +
                "\" errMsg=\"" + errMsg + "\"" + "></EsignResp>";
        Intent data = new Intent();
        Bundle datab = new Bundle();
        datab.putBoolean("ERROR", true);
        datab.putString("ESIGN_ERROR_XML", responseXml);
        data.putExtras(datab);
        ESignActivity.this.setResult(Activity.RESULT_OK, data);
        ESignActivity.this.finish();
    }

    /**
     * Forwards an error XML from BiometricActivity unchanged. Unlike returnError it calls
     * setResult directly, and its only caller is onActivityResult.
     */
    private void returnErrorXml(String errXml) {
        Intent data = new Intent();
        Bundle datab = new Bundle();
        datab.putBoolean("ERROR", true);
        datab.putString("ESIGN_ERROR_XML", errXml);
        data.putExtras(datab);
        ESignActivity.this.setResult(Activity.RESULT_OK, data);
        ESignActivity.this.finish();
    }

    /**
     * The codes chosen here, 7 for the web flow and 1 for biometrics, are the request codes
     * onActivityResult dispatches on.
     */
    private void sendSuccessResponse(ESignProcessorResponse response) {
        ESignActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressUtil.getInstance().destroyProgressDialog();
                Intent intent = null;

                int resultCode;
                if (authMode.equals("1")) {
                    intent = new Intent(ESignActivity.this, WebViewActivity.class);
                    // TRACE_URL is the responseUrl taken from the request XML; WebViewActivity
                    // finishes when the page navigates to it.
                    intent.putExtra("TRACE_URL", responseURL);
                    intent.putExtra("ESIGN_URL", response.getEsignUrl());
                    Log.d("URL", "run: " + response.getEsignUrl());
                    resultCode = 7;
                } else {
                    intent = new Intent(ESignActivity.this, BiometricActivity.class);
                    intent.putExtra("API_PARAMS", apiParams);
                    intent.putExtra("ASP_TXN", aspTxn);
                    intent.putExtra("AUTH_MODE", authMode);
                    resultCode = 1;
                }

                ESignActivity.this.startActivityForResult(intent, resultCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays BiometricActivity's result. If ERROR is true, its error XML is forwarded;
        // otherwise the response XML is copied into a new result. A missing intent gives an Error-
        // / Null Data error.
        if (requestCode == 1) {
            if (data != null) {
                final boolean isError = data.getBooleanExtra("ERROR", false);
                if (isError) {
                    String errXML = data.getStringExtra("ESIGN_ERROR_XML");
                    returnErrorXml(errXML);
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("ERROR", false);
                    bundle.putSerializable("ESIGN_RESPONSE_XML", data.getStringExtra("ESIGN_RESPONSE_XML"));
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else {
                returnError(aspTxn, "Error-", "Null Data");
            }
        }

        // A return with request code 7 counts as success when the web view ended at the trace URL,
        // which sets result code 7. Anything else ends with an error.
        else if (requestCode == 7 && resultCode == 7) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("ERROR", false);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            returnError(aspTxn, "Error-", "Null Data");
        }
    }

    /**
     * System back cancels with E998 "Cancel", the same code the capture screen's back view
     * returns.
     */
    @Override
    public void onBackPressed() {
        returnError(aspTxn, "E998", "Cancel");
    }
}

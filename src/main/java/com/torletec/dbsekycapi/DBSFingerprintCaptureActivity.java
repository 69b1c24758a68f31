/*
 * Collects a fingerprint, iris or face capture and exchanges it for an eSign response, which it
 * hands back to the calling activity. onCreate reads the transaction id, auth mode, number,
 * consent and API parameters from the launching intent, and sets the title and image to match the
 * mode. The proceed card calls captureFingerprint, which starts ECSBioCaptureActivity with a
 * request code for each mode. onActivityResult turns the returned PID XML and request code into a
 * biometric type and passes them to validateRequest. validateRequest posts them on a worker thread
 * and routes the server reply to returnSuccessResponse, returnErrorXml or returnError, each of
 * which sets an ERROR flag and an XML string with RESULT_OK and finishes.
 */
package com.torletec.dbsekycapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.torletec.cdslutils.DialogUtils;
import com.torletec.cdslutils.Globals;
import com.torletec.cdslutils.ProgressUtil;
import com.torletec.cdslutils.ServerUtil;
import com.torletec.cdslxsds.ECSRDKycRequest;
import com.torletec.cdslxsds.ECSRDKycResponse;
import com.torletec.cdslxsds.ESignLibApiParams;
import com.torletec.rdlibrary.ECSBioCaptureActivity;
import com.torletec.rdlibrary.request.Param;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class DBSFingerprintCaptureActivity extends AppCompatActivity {

    private TextView authDesc;
    private String aspTxn;
    private String aadhaarNo;
    private String consent;
    /**
     * Supplies the environment name, where "prod" in any case selects production values, and the
     * request XML that goes into the server request. onCreate leaves it null when API_PARAMS is
     * absent.
     */
    private ESignLibApiParams apiParams;
    private ImageView authImg;

    /**
     * Mode code from AUTH_MODE: "2" fingerprint, "3" iris, "4" face. Only these three start a
     * capture in captureFingerprint, while any other value still shows the fingerprint texts.
     */
    private String authMode;

    /**
     * The three request codes serve onActivityResult twice: they mark a result as a capture
     * result, and they pick its biometric type.
     */
    private static int DEVICE_CAPTURE_REQUEST_CODE = 2;
    private final int IRIS_REQUEST = 3;
    private static int FACE_REQUEST_CODE = 111;

    ProgressDialog pd;

    /**
     * Decodes standard Base64 text and reads the bytes as UTF-8. returnSuccessResponse uses it to
     * turn the server's ESIGN_XML field back into plain XML.
     */
    public static String decodeBase64(final String s) {
        return new String(Base64.decode(s, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * Builds a failure EsignResp with status 0, the local time to the second, the given
     * transaction and codes, and a fresh random UUID as resCode, then returns it under
     * ESIGN_ERROR_XML and finishes. For example, the back view gives errCode="E998"
     * errMsg="Cancel", and a null aspTxn is written as the text null by string concatenation.
     */
    private void returnError(String aspTxn, String errorCode, String errorMessage) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String logkey = UUID.randomUUID().toString();

        String responseXml = "<EsignResp status=\"0\" ts=\"" + df.format(new Date()) +
                "\" txn=\"" + aspTxn + "\" resCode=\"" + logkey + "\"" + " errCode=\"" + errorCode +
                "\" errMsg=\"" + errorMessage + "\"" + "></EsignResp>";

        Intent data = new Intent();
        Bundle datab = new Bundle();
        datab.putBoolean("ERROR", true);
        datab.putString("ESIGN_ERROR_XML", responseXml);
        data.putExtras(datab);
        DBSFingerprintCaptureActivity.this.setResult(Activity.RESULT_OK, data);
        DBSFingerprintCaptureActivity.this.finish();
    }

    /**
     * Passes a server-built error XML through unchanged. The result and finish are posted to the
     * UI thread so the worker thread in validateRequest can call this.
     */
    private void returnErrorXml(String errXML) {
        DBSFingerprintCaptureActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                Bundle datab = new Bundle();
                datab.putBoolean("ERROR", true);
                datab.putString("ESIGN_ERROR_XML", errXML);
                data.putExtras(datab);
                DBSFingerprintCaptureActivity.this.setResult(Activity.RESULT_OK, data);
                DBSFingerprintCaptureActivity.this.finish();
            }
        });
    }

    /**
     * On the UI thread, closes the progress dialog, decodes ESIGN_XML from Base64 and returns it
     * as ESIGN_RESPONSE_XML. ERROR is copied from the response, which is false on the only path
     * that reaches here from validateRequest.
     */
    private void returnSuccessResponse(ECSRDKycResponse response) {
        DBSFingerprintCaptureActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressUtil.getInstance().destroyProgressDialog();
                boolean isError = response.isError();
                String esignXML = response.getESIGN_XML();

                String decodeBase64 = decodeBase64(esignXML);

                Intent data = new Intent();
                Bundle datab = new Bundle();
                datab.putString("ESIGN_RESPONSE_XML", decodeBase64);
                datab.putBoolean("ERROR", isError);
                data.putExtras(datab);
                DBSFingerprintCaptureActivity.this.setResult(Activity.RESULT_OK, data);
                DBSFingerprintCaptureActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_capture_dbs);
        // Each extra is read only when its key is present, so a missing key leaves its field null;
        // Aadhaar_No is read as a Serializable and cast to String.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("ASP_TXN")) aspTxn = extras.getString("ASP_TXN");
            if (extras.containsKey("AUTH_MODE")) authMode = extras.getString("AUTH_MODE");
            if (extras.containsKey("Aadhaar_No")) aadhaarNo = (String) extras.getSerializable("Aadhaar_No");
            if (extras.containsKey("API_PARAMS")) apiParams = (ESignLibApiParams) extras.getSerializable("API_PARAMS");
            if (extras.containsKey("CONSENT")) consent = extras.getString("CONSENT");
        }

        authDesc = findViewById(R.id.authDesc);
        authImg = findViewById(R.id.authImage);

        // Only the title and image depend on the mode here; any value other than "3" or "4", "2"
        // included, gets the fingerprint texts.
        if (authMode.equals("3")) {
            authDesc.setText("IRIS Authentication");
            authImg.setImageResource(R.drawable.eye_scanner);
        }else if (authMode.equals("4")) {
            authDesc.setText("FACE Authentication");
            authImg.setImageResource(R.drawable.face_scanner);
        } else {
            authDesc.setText("Fingerprint Authentication");
            authImg.setImageResource(R.drawable.biometric);
        }

        final View btnBack = findViewById(R.id.back);
        // The on-screen back view is the way to cancel: it returns error E998 "Cancel" with the
        // current transaction id.
        btnBack.setOnClickListener(v -> returnError(aspTxn, "E998", "Cancel"));

        CardView btnProceedForFingerprint = findViewById(R.id.btnProceedForFingerprint);
        btnProceedForFingerprint.setOnClickListener(v -> captureFingerprint());
    }

    /**
     * Left empty so the system back key does nothing; the screen closes only through the back view
     * or a returned result.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Every mode sets OPERATION K, its DEVICETYPE, the UIDAIENVIRONMENT code and DE, LR and PFR
     * false, plus a mode-specific BTYPE, BCOUNT or PCOUNT extra. The request code used tells
     * onActivityResult which capture came back.
     */
    public void captureFingerprint() {

        Intent deviceCaptureIntent = null;

        // "prod" in any case gives "P"; every other value, for example "uat", gives "PP".
        String env;
        if (apiParams.getEnvironment().equalsIgnoreCase("prod")) {
            env = "P";
        } else {
            env = "PP";
        }

        if (authMode.equals("2")) {
            deviceCaptureIntent = new Intent(DBSFingerprintCaptureActivity.this, ECSBioCaptureActivity.class);
            deviceCaptureIntent.putExtra("OPERATION", "K");
            deviceCaptureIntent.putExtra("DEVICETYPE", "F");
            deviceCaptureIntent.putExtra("UIDAIENVIRONMENT", env);
            deviceCaptureIntent.putExtra("DE", false);
            deviceCaptureIntent.putExtra("LR", false);
            deviceCaptureIntent.putExtra("PFR", false);
            deviceCaptureIntent.putExtra("BTYPE", "2");
            startActivityForResult(deviceCaptureIntent, DEVICE_CAPTURE_REQUEST_CODE);
        } else if (authMode.equals("3")) {
            deviceCaptureIntent = new Intent(DBSFingerprintCaptureActivity.this, ECSBioCaptureActivity.class);
            deviceCaptureIntent.putExtra("OPERATION", "K");
            deviceCaptureIntent.putExtra("DEVICETYPE", "I");
            deviceCaptureIntent.putExtra("UIDAIENVIRONMENT", env);
            deviceCaptureIntent.putExtra("DE", false);
            deviceCaptureIntent.putExtra("LR", false);
            deviceCaptureIntent.putExtra("PFR", false);
            deviceCaptureIntent.putExtra("BCOUNT", "1");
            startActivityForResult(deviceCaptureIntent, IRIS_REQUEST);
        } else if (authMode.equals("4")) {
            deviceCaptureIntent = new Intent(DBSFingerprintCaptureActivity.this, ECSBioCaptureActivity.class);
            deviceCaptureIntent.putExtra("OPERATION", "K");
            deviceCaptureIntent.putExtra("DEVICETYPE", "FACE");
            deviceCaptureIntent.putExtra("UIDAIENVIRONMENT", env);
            deviceCaptureIntent.putExtra("PCOUNT", "1");
            deviceCaptureIntent.putExtra("BTYPE", "1");
            deviceCaptureIntent.putExtra("DE", false);
            deviceCaptureIntent.putExtra("LR", false);
            deviceCaptureIntent.putExtra("PFR", false);
            startActivityForResult(deviceCaptureIntent, FACE_REQUEST_CODE);
        }
    }

    /**
     * Returns the value of the first param whose name is srno in any case, or an empty string when
     * the list is null or has no such entry.
     */
    public String getSysId(List<Param> params) {
        if (params != null) {
            for (Param p : params) {
                if (p.getName().equalsIgnoreCase("srno")) {
                    return p.getValue();
                }
            }
        }
        return "";
    }

    /**
     * Same lookup as getSysId for the ts param; for example [(srno, A1), (TS, x)] yields x.
     */
    public String getTs(List<Param> params) {
        if (params != null) {
            for (Param p : params) {
                if (p.getName().equalsIgnoreCase("ts")) {
                    return p.getValue();
                }
            }
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are passed only to super.
        if (requestCode == DEVICE_CAPTURE_REQUEST_CODE || requestCode == IRIS_REQUEST || requestCode == FACE_REQUEST_CODE) {
            try {
                if (data != null) {
                    // FMR,FIR is the default biometric type and stays for the fingerprint request
                    // code; iris and face replace it below.
                    String PidDatatype = "FMR,FIR";
                    String pidData = data.getStringExtra("PID_DATA");
                    // A reply without PID_DATA shows its ERROR_MESSAGE in a dialog, and the
                    // activity stays open so the proceed card can be used again.
                    if (pidData == null) {
                        String error = data.getStringExtra("ERROR_MESSAGE");
                        DialogUtils.showErrorDialog(DBSFingerprintCaptureActivity.this, error);
                    } else {
                        // Rewrites "/ >" to "/>" in self-closing tags before the XML is encoded
                        // and sent.
                        pidData = pidData.replace("/ >", "/>");
                        if (requestCode == IRIS_REQUEST) {
                            PidDatatype = "IIR";
                        }else if (requestCode == FACE_REQUEST_CODE) {

                            PidDatatype = "FID";
                        }

                        validateRequest(pidData, PidDatatype);
                    }
                } else {
                    String error = "Unable to get PID_DATA";
                    DialogUtils.showErrorDialog(DBSFingerprintCaptureActivity.this, error);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                String error = "PID-" + ex.getMessage();
                DialogUtils.showErrorDialog(DBSFingerprintCaptureActivity.this, error);
                Log.e("Err", ex.getMessage() == null ? "" : ex.getMessage());
            }
        }
    }

    /**
     * Shows the progress dialog on the calling thread, then builds and sends the kyc request on a
     * new thread, because performServerCall returns the reply directly.
     */
    public void validateRequest(String pidXML, String biometricType) {

        ProgressUtil.getInstance().showProgressDialog(DBSFingerprintCaptureActivity.this, "Validating...");
        final ServerUtil serverUtil = ServerUtil.getInstance();
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                ECSRDKycRequest m = new ECSRDKycRequest();

                // Marks the request as biometric only: PFR and LR off, bio on with the given type,
                // OTP off with no OTP transaction.
                m.setPfr(false);
                m.setLr(false);
                m.setConsent(consent);
                // getBytes uses the platform default charset before the Base64 encode.
                byte[] pidXmlBytes = pidXML.getBytes();

                m.setPidData(com.torletec.cdslutils.Base64.encode(pidXmlBytes));
                m.setUid(aadhaarNo);
                m.setUsesBio(true);
                m.setUsesBt(biometricType);
                m.setUsesOtp(false);
                m.setOtpTxn(null);

                // The eSign request XML from apiParams is sent alongside, Base64-encoded the same
                // way as the PID data.
                byte[] esignXmlBytes = apiParams.getRequestXML().getBytes();
                m.setEsignXML(com.torletec.cdslutils.Base64.encode(esignXmlBytes));

                String url;
                ECSRDKycResponse rdKycResponse;

                // Uses the same "prod" test as captureFingerprint, so the capture and the server
                // call target the same environment.
                if (apiParams.getEnvironment().equalsIgnoreCase("prod")) {
                    url = Globals.getProdEsignUrl();
                } else {
                    url = Globals.getUatEsignUrl();
                }

                // A null reply takes the generic error path below, with code Error and message
                // null.
                rdKycResponse = serverUtil.performServerCall(DBSFingerprintCaptureActivity.this, url, m, aspTxn, ECSRDKycResponse.class, true);
                if (rdKycResponse != null) {

                    // The progress dialog is closed here for the error paths; the success path
                    // closes it inside returnSuccessResponse on the UI thread.
                    if (rdKycResponse.isError()) {
                        ProgressUtil.getInstance().destroyProgressDialog();
                        String err = rdKycResponse.getErrXML();
                        returnErrorXml(err);
                    } else {
                        returnSuccessResponse(rdKycResponse);
                    }
                } else {
                    ProgressUtil.getInstance().destroyProgressDialog();
                    returnError(aspTxn, "Error", "null");
                }
            }
        });
        th.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

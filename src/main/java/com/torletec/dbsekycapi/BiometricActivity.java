/*
 * Collects an ID number (12 digits or a 16-digit VID) and a consent tick from the user, then hands
 * them to a fingerprint capture screen and relays that screen's result to whoever started this
 * activity. Input comes in through the launching intent's extras, and the request XML in the API
 * params fills the header fields. A text watcher turns the proceed button on or off as the user
 * types. doProceed checks the number again before launching the capture screen. Every exit reports
 * back through setResult with RESULT_OK and an ERROR flag in the extras, so callers must read that
 * flag rather than the result code.
 */
package com.torletec.dbsekycapi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.torletec.cdslutils.DialogUtils;
import com.torletec.cdslutils.Verhoeff;
import com.torletec.cdslxsds.ESignLibApiParams;
import com.torletec.cdslxsds.XMLUtilities;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class BiometricActivity extends AppCompatActivity {
    /**
     * txtError shows validation messages from the text watcher; the other three show values read
     * from the request XML by extractXml.
     */
    private TextView txtError,tvAspId,tvTranscId,tvDateandTime;
    /**
     * Transaction id from the caller, echoed into every error XML and forwarded to the capture
     * screen; it stays null if the extra was missing.
     */
    private String aspTxn;
    private ESignLibApiParams apiParams;
    private CheckBox cbEkycConsent;
    private TextInputEditText etEkycAadhaarNo;
    private CardView btnProceed;
    private String authMode;
    /**
     * Used only by the runnable below, which reposts itself on this handler.
     */
    private Handler handler = new Handler();
    private CheckBox chConsent;
    private Spinner spConsent;
    private final ArrayList<String> allConsent = new ArrayList<>();
    /**
     * Consent text forwarded under the CONSENT extra; it is the list entry without its authorising
     * opening clause.
     */
    String consent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_dbs);
        // With no extras at all the screen is never built and the activity closes at once with
        // error E014.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("API_PARAMS")) {
                apiParams = (ESignLibApiParams) b.getSerializable("API_PARAMS");
            }
            if (b.containsKey("ASP_TXN")) {
                aspTxn = b.getString("ASP_TXN");
            }
            if (b.containsKey("AUTH_MODE")) {
                authMode = b.getString("AUTH_MODE");
            }

            // Views must be looked up before any of the calls below touch them; extractXml also
            // needs apiParams, so API_PARAMS must be present in the extras.
            viewInitialize();
            // The button starts disabled and only the text watcher enables it.
            btnProceed.setCardBackgroundColor(getResources().getColor(R.color.colorBlue));
            btnProceed.setClickable(false);
            btnProceed.setEnabled(false);
            ((TextView) findViewById(R.id.tvBtnText)).setTextColor(Color.WHITE);
            extractXml();
            setClickListeners();

            etEkycAadhaarNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String number = s.toString().trim();

                    // A single character or an empty field only clears the error and leaves the
                    // button as it was.
                    if (number.length() > 1) {
                        // Lengths are taken after trim; for example, an 11-digit entry gets the
                        // length message and a disabled button.
                        if (number.length() == 12 || number.length() == 16) {
                            // For a 12-character entry this test needs the checksum to pass, and
                            // for 16 characters the next test does, so both accepted lengths need
                            // a valid Verhoeff check digit.
                            if (Verhoeff.validateVerhoeff(number) || number.length() != 12) {
                                if (Verhoeff.validateVerhoeff(number) || number.length() != 16) {
                                    txtError.setText("");
                                    btnProceed.setCardBackgroundColor(getResources().getColor(R.color.colorButtonEnabled));
                                    btnProceed.setClickable(true);
                                    btnProceed.setEnabled(true);
                                } else {
                                    txtError.setText("Aadhaar number validation failed. Please recheck the entered VID or Aadhaar number");
                                    btnProceed.setCardBackgroundColor(getResources().getColor(R.color.colorBlue));
                                    btnProceed.setClickable(false);
                                    btnProceed.setEnabled(false);
                                }
                            } else {
                                txtError.setText("Aadhaar number validation failed. Please recheck the entered VID or Aadhaar number");
                                btnProceed.setCardBackgroundColor(getResources().getColor(R.color.colorBlue));
                                btnProceed.setClickable(false);
                                btnProceed.setEnabled(false);
                            }
                        } else {
                            txtError.setText("Please enter 12 digit Aadhaar number or 16 digit VID");
                            btnProceed.setCardBackgroundColor(getResources().getColor(R.color.colorBlue));
                            btnProceed.setClickable(false);
                            btnProceed.setEnabled(false);
                        }

                        ((TextView) findViewById(R.id.tvBtnText)).setTextColor(Color.WHITE);
                    } else {
                        txtError.setText("");
                    }

                }
            });

            // Passed on unchanged in the intent and not shown by this screen.
            consent = "1. Use my Aadhaar / Virtual ID details (as applicable) for the purpose of eSign of documents requested using CVL eSign to authenticate my identity through the Aadhaar based e-KYC services of UIDAI.2. Authenticate my Aadhaar / Virtual ID through OTP or Biometric for authenticating my identity through the Aadhaar Authentication system for obtaining my e-KYC through Aadhaar based e-KYC services of UIDAI and use my Photo and Demographic details (Name, Gender, Date of Birth and Address) for the purpose of eSign of documents requested using CVL eSign.3. I understand that Security and confidentiality of personal identity data provided, for the purpose of Aadhaar based authentication is ensured by CVL and the data will be stored by CVL till such time as mentioned in guidelines from UIDAI from time to time.";

            allConsent.add(" I hereby authorize CDSL Ventures Limited (CVL) to 1. Use my Aadhaar / Virtual ID details (as applicable) for the purpose of eSign of documents requested using CVL eSign to authenticate my identity through the Aadhaar based e-KYC services of UIDAI.2. Authenticate my Aadhaar / Virtual ID through OTP or Biometric for authenticating my identity through the Aadhaar Authentication system for obtaining my e-KYC through Aadhaar based e-KYC services of UIDAI and use my Photo and Demographic details (Name, Gender, Date of Birth and Address) for the purpose of eSign of documents requested using CVL eSign.3. I understand that Security and confidentiality of personal identity data provided, for the purpose of Aadhaar based authentication is ensured by CVL and the data will be stored by CVL till such time as mentioned in guidelines from UIDAI from time to time.");

            // Set up the spinner
            String[] items = new String[]{"English"};
            // The spinner offers only English, which matches the fixed CONSENT_LANGUAGE value sent
            // in doProceed.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, items);
            spConsent.setAdapter(adapter);

            spConsent.setSelection(0);
            // Repeated after the watcher is set up, so the button stays off until the first valid
            // entry.
            btnProceed.setEnabled(false);
            btnProceed.setClickable(false);
        } else {
            // aspTxn is still null here, so the error XML carries txn="null".
            returnError(aspTxn, "E014", "Null Data");
        }
    }

    /**
     * Returns true when the number, with hyphens removed, has 12 or 16 characters and the consent
     * box is ticked. It does not run the checksum.
     */
    public boolean isFieldEmpty() {
        if (etEkycAadhaarNo != null) {
            String baseString = etEkycAadhaarNo.getText().toString().replace("-", "");
            if (baseString.length() == 12 && cbEkycConsent.isChecked()) {
                return true;
            } else return baseString.length() == 16 && cbEkycConsent.isChecked();
        } else {
            return false;
        }
    }

    /**
     * Each run syncs the button with isFieldEmpty and then schedules itself again 200 ms later on
     * the shared handler, so once posted it keeps running.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isFieldEmpty()) {
                btnProceed.setCardBackgroundColor(getResources().getColor(R.color.colorButtonEnabled));
                btnProceed.setClickable(true);
                btnProceed.setEnabled(true);
                ((TextView) findViewById(R.id.tvBtnText)).setTextColor(Color.WHITE);
            } else {
                // The raw text, hyphens included, is checked here, and the button is turned off
                // only when the checksum fails.
                if (!Verhoeff.validateVerhoeff(etEkycAadhaarNo.getText().toString())) {
                    btnProceed.setCardBackgroundColor(getResources().getColor(R.color.colorBlue));
                    btnProceed.setClickable(false);
                    btnProceed.setEnabled(false);
                    ((TextView) findViewById(R.id.tvBtnText)).setTextColor(Color.WHITE);
                }
            }
            handler.postDelayed(this, 200);
        }
    };

    private void setClickListeners() {
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doProceed();
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and the back button both report error code E998.
                returnError(aspTxn, "E998", "Cancel");
            }
        });
    }

    private void doProceed() {
        // Hyphens are removed before the length and checksum tests, so "1234-5678-9012" counts as
        // 12 digits.
        String aadhaarNo = etEkycAadhaarNo.getText().toString().replace("-", "");
        if ((aadhaarNo.length() == 12 || aadhaarNo.length() == 16) && Verhoeff.validateVerhoeff(aadhaarNo)) {
            // The consent box is checked only after the number passes, so an invalid number shows
            // the number error even when consent is missing.
            if (chConsent.isChecked()) {
                Intent intent = new Intent(BiometricActivity.this, DBSFingerprintCaptureActivity.class);
                intent.putExtra("Aadhaar_No", aadhaarNo);
                intent.putExtra("API_PARAMS", apiParams);

                intent.putExtra("CONSENT", consent);
                intent.putExtra("ASP_TXN", aspTxn);
                intent.putExtra("CONSENT_LANGUAGE", "ENGLISH");
                intent.putExtra("AUTH_MODE", authMode);
                // Request code 1 is the only code onActivityResult handles.
                startActivityForResult(intent, 1);
            } else {
                DialogUtils.showErrorDialog(BiometricActivity.this, "Please Select Consent");
            }
        } else {
            DialogUtils.showErrorDialog(BiometricActivity.this, "Invalid Aadhaar / VID number!");
        }
    }

    private void extractXml(){
        // Reads the ts, aspId and txn values out of the request XML to fill the header fields.
        String xmlString = apiParams.getRequestXML();
        String timeStamp = XMLUtilities.getXMLValue(xmlString,"ts");
        String aspId = XMLUtilities.getXMLValue(xmlString,"aspId");
        String transcId = XMLUtilities.getXMLValue(xmlString,"txn");

        String dateTimestamp =convertTimestamp(timeStamp);

        tvAspId.setText(aspId);
        tvTranscId.setText(transcId);
        tvDateandTime.setText(dateTimestamp);
    }

    private void viewInitialize() {
        spConsent = findViewById(R.id.sp_consent);
        txtError = findViewById(R.id.error);
        tvAspId = findViewById(R.id.aspId);
        tvDateandTime = findViewById(R.id.dateTime);
        tvTranscId = findViewById(R.id.transcId);
        etEkycAadhaarNo = findViewById(R.id.etEkycAadhaarNo);
        chConsent = findViewById(R.id.ch_consent);
        btnProceed = findViewById(R.id.btnProceed);
        // Both consent fields point to the same checkbox, so isFieldEmpty and doProceed read the
        // same tick.
        cbEkycConsent = findViewById(R.id.ch_consent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // If the capture screen returns no intent, no result is set and this screen stays
                // open.
                if (data != null) {
                    if (data.getBooleanExtra("ERROR", false)) {
                        // The child's error XML is passed up unchanged instead of a new one being
                        // built here.
                        returnErrorXml(data.getStringExtra("ESIGN_ERROR_XML"));
                    } else {
                        Intent intent = new Intent();
                        Bundle b = new Bundle();
                        b.putBoolean("ERROR", false);
                        // The response XML string goes into the bundle as a Serializable, so
                        // callers must read it from the same key.
                        b.putSerializable("ESIGN_RESPONSE_XML", data.getStringExtra("ESIGN_RESPONSE_XML"));
                        intent.putExtras(b);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            default:
                // Any request code other than 1 closes this screen with a generic error.
                returnError(aspTxn, "Error-", "Null Data");
                break;
        }
    }

    /**
     * Changes a timestamp shaped like yyyy-MM-ddTHH:mm:ss into "dd MMM yyyy, HH:mm", dropping the
     * seconds. Month names follow the device locale. Parsing stops after the seconds, so trailing
     * text such as fractions is ignored.
     */
    public String convertTimestamp(String inputTimestamp) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault());

        try {
            Date date = inputFormat.parse(inputTimestamp);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException; the header then shows this fixed text instead of a
        // date.
        return "Invalid Timestamp";
    }


    @Override
    public void onBackPressed() {
        // Back press ends the flow like the cancel button, so the caller always gets a result.
        returnError(aspTxn, "E998", "Cancel");
    }

    private void returnError(String aspTxn, String code, String descr) {
        String xmlString = "";
        // Formats the current time in the device time zone, in the same pattern convertTimestamp
        // expects for its input.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Builds a one-element failure response with status 0 and a random UUID as resCode, so two
        // errors never share a resCode. code and descr are put in without escaping; for example,
        // cancel gives errCode="E998" errMsg="Cancel".
        xmlString = "<EsignResp status=\"0\" ts=\"" + sdf.format(new Date()) + "\" "
                + "txn=\"" + aspTxn + "\" resCode=\"" + UUID.randomUUID().toString() + "\" "
                + "errCode=\"" + code + "\" errMsg=\"" + descr + "\"></EsignResp>";

        Intent k = new Intent();
        Bundle b = new Bundle();
        b.putBoolean("ERROR", true);
        b.putString("ESIGN_ERROR_XML", xmlString);
        k.putExtras(b);
        // Errors are also returned as RESULT_OK, and the ERROR flag is what tells them apart from
        // success.
        setResult(RESULT_OK, k);
        finish();
    }

    /**
     * Same result shape as returnError, but it passes on an XML built elsewhere; a null string
     * from the child is passed on as null.
     */
    private void returnErrorXml(String xmlString) {
        Intent k = new Intent();
        Bundle b = new Bundle();
        b.putBoolean("ERROR", true);
        b.putString("ESIGN_ERROR_XML", xmlString);
        k.putExtras(b);
        setResult(RESULT_OK, k);
        finish();
    }
}

/*
 * Runs one biometric capture through an installed RD service for a calling app and returns the
 * outcome with setResult. onCreate copies the caller's extras over the field defaults, then posts
 * startCapture (fingerprint or iris) or startCaptureFace to the UI thread. Both paths build a
 * PidOptions object from Opts, CustOpts and Demo, and add a SHA-256 WADH for the K operation. They
 * then serialize it to XML and launch the RD service for a result. onActivityResult parses the
 * returned PidData, checks its error code and hands the raw XML back under PID_DATA, while
 * failures end through returnErrorMessage with result code -999.
 */
package com.torletec.rdlibrary;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Base64;

import com.torletec.rdlibrary.request.CustOpts;
import com.torletec.rdlibrary.request.Demo;
import com.torletec.rdlibrary.request.Opts;
import com.torletec.rdlibrary.request.Param;
import com.torletec.rdlibrary.request.PidOptions;
import com.torletec.rdlibrary.response.PidData;

import java.io.StringReader;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;
import org.simpleframework.xml.stream.Verbosity;

public class ECSBioCaptureActivity extends Activity {
	//  constants
    private static int DEVICE_CAPTURE_REQUEST_CODE=1;
    private static int FACE_CAPTURE_REQUEST_CODE=3;
    /**
     * Result code given to the caller on failure, always together with an ERROR_MESSAGE extra
     * built by returnErrorMessage.
     */
    private static int RESULT_ERROR=-999;
	// Variables
    private String operation = "K";
    private String deviceType = "F";
    private String bCount = "1";
    private String bType = "0";
    private String format = "0";
    private String pidVer = "2.0";
    private String timeOut = "10000";
    private String posh = "UNKNOWN";
    private String uidaiEnvironment = "P";
    private String otp = null;
    private String demoXml = null;
    private String kycVer = "2.5";
	/**
	 * lr, de and pfr become the last three Y/N letters of the WADH input.
	 */
	private boolean lr = true;
	private boolean de = true;
	private boolean pfr = true;
    /**
     * Caller-supplied Param list; startCaptureFace appends txnId and language entries to this same
     * list, creating it first if it is null.
     */
    private List<Param> custOpts = null;
    private boolean isfaceAuth = false;
    /**
     * Set only by startCaptureFace, either from an existing txnId param or from a fresh random
     * UUID.
     */
    private String txnId = null;
    private String language = null;
    /**
     * When set, both capture paths send their intent to this package only, and the handler lookup
     * counts only this package.
     */
    private String packageName = null;
    /**
     * A caller-supplied WADH that startCapture uses unchanged; startCaptureFace does not read it
     * and always computes its own.
     */
    private String wadh = null;

    /**
     * Builds the WADH input as the version, then one Ra letter (F, I, O, P) for each true flag in
     * that order, then four Y/N letters for resident consent, local resident, extended RD and PFR.
     * It returns the raw 32-byte SHA-256 digest. Example: version 2.5 with fingerprint only and
     * all other flags true hashes 2.5FYYYY. It throws when no Ra letter is set or when consent is
     * false, so the consent letter is Y whenever a digest is returned. The string becomes bytes in
     * the platform default charset.
     */
    private byte[] getKycWadh(final String version, boolean hasBiometricFPData,
                              boolean hasBiometricIrisData, boolean hasOtpData, boolean hasPasswordData, final boolean hasResidentConsent,
                              boolean isLocalResident, boolean addExtendedRd, boolean personalConsentPFR) throws Exception {
        // WADH is the SHA-256 hash of version, Ra and the Y/N flags
        String ra = "";
        if (hasBiometricFPData) ra += "F";
        if (hasBiometricIrisData) ra += "I";
        if (hasOtpData)  ra += "O";
        if (hasPasswordData) ra += "P";
        if (ra.isEmpty()) throw new Exception("Invalid value for Ra for generating Wadh");
        if (!hasResidentConsent) throw new Exception("Invalid Resident consent");
        String strAggregated = version + ra + (hasResidentConsent ? "Y":"N") + (isLocalResident ? "Y":"N") + (addExtendedRd ? "Y":"N") + (!personalConsentPFR ? "N":"Y");
        MessageDigest digester = MessageDigest.getInstance("SHA-256");
        digester.reset();
        return digester.digest(strAggregated.getBytes());
    }

    /**
     * Serializes obj with Simple XML using an indent of 0, so the output has no indentation or
     * line breaks. Any serializer failure is printed and rethrown to the caller.
     */
    private String getXMLNoFormatting(Object obj) throws Exception {
        StringWriter xml = new StringWriter();

        // Create the serializer
        Format format = new Format(0, Verbosity.LOW);
        Serializer serializer = new Persister(format);

        // Serialize the object
        try {
            serializer.write(obj, xml);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        String result = xml.toString();
        return(result);
    }

    /**
     * Reads data into inputClass in non-strict mode, so elements and attributes without a matching
     * field are skipped instead of failing the parse; any other parse error reaches the caller.
     */
    private Object parseXML(Class inputClass, String data) throws Exception {
        Persister xmlparser =  new Persister();
        try {
            Object parsedObject = xmlparser.read(inputClass, new StringReader(data), false);
            return parsedObject;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Ends the activity with RESULT_ERROR and the message under ERROR_MESSAGE. Callers return
     * right after it, because finish does not stop the current method.
     */
    private void returnErrorMessage(String message) {
        Intent simpleCaptureReturnIntent = new Intent();
        Bundle captureBundle = new Bundle();
        captureBundle.putString("ERROR_MESSAGE", message);
        simpleCaptureReturnIntent.putExtras(captureBundle);
        setResult(RESULT_ERROR, simpleCaptureReturnIntent);
        finish();
      }

    /**
     * Fingerprint and iris path: it picks the RD service action from deviceType and checks that a
     * handler exists. It then builds the PID_OPTIONS XML and starts the service with request code
     * 1.
     */
    private void startCapture(){
        Opts cktConfig = new Opts();
        String intentName = "in.gov.uidai.rdservice.fp.CAPTURE";
        String intentDeviceName = "Fingerprint";
        boolean isIris = false;
        // bCount and bType go either to the finger fields or to the iris fields, never both. Any
        // other deviceType ends with an error before the intent is built.
        if (this.deviceType.equals("F")) {
            cktConfig.setfCount(this.bCount);
            cktConfig.setfType(this.bType);
        } else if (this.deviceType.equals("I")) {
            cktConfig.setiCount(this.bCount);
            cktConfig.setiType(this.bType);
            isIris = true;
            intentName = "in.gov.uidai.rdservice.iris.CAPTURE";
            intentDeviceName = "Iris";
        } else {
            returnErrorMessage("Invalid Device Type specified. Supported values are I for Iris or F for Fingerprint or FACE for Face Authentication");
            return;
        }
        // Create intent to communicate with RD Services for either Finger print or Iris
        Intent intent = new Intent(intentName);
        if(packageName != null) {
            intent.setPackage(packageName);
        }
        PackageManager pm = getPackageManager();
        // Checked first because startActivityForResult throws when no activity handles the action.
        // With packageName given, only that package counts.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if(resInfo.size() > 0) {
            cktConfig.setFormat(this.format);
            cktConfig.setPidVer(this.pidVer);
            cktConfig.setTimeout(this.timeOut);
            cktConfig.setPosh(this.posh);
            cktConfig.setEnv(this.uidaiEnvironment);
            if(this.otp != null) cktConfig.setOtp(this.otp);
            if (this.operation.equals("K")) {
                // Setup the WADH value if it is null
                if(this.wadh == null) {
                    try {
                        // Example: iris with an OTP, kycVer 2.5 and default flags hashes the input
                        // 2.5IOYYYY.
                        byte[] bytesWadh = getKycWadh(this.kycVer, !isIris, isIris, this.otp != null, false, true, this.lr, this.de, this.pfr);
                        this.wadh = Base64.encodeToString(bytesWadh, Base64.NO_WRAP);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
                cktConfig.setWadh(this.wadh);
            }
            // Set CustOpts
            CustOpts theCustOpts = new CustOpts();
            // Starts from an empty list so CustOpts always has a params list, then copies the
            // caller's params in their given order.
            theCustOpts.setParams(new ArrayList<Param>());
            if (this.custOpts != null) {
                for (Param param : this.custOpts) {
                    theCustOpts.getParams().add(param);
                }
            }
            // Validate the Demo XML
            Demo theDemoXml = new Demo();
            // A null or empty DEMOXML leaves an empty Demo; any other text must parse as Demo or
            // the capture ends with an error.
            if(this.demoXml != null && !this.demoXml.isEmpty()) {
                try {
                    theDemoXml = (Demo) parseXML(Demo.class, this.demoXml);
                } catch(Exception e) {
                    returnErrorMessage("Invalid Demographic XML specified");
                    return;
                }
            }
            // Set PidOptions
            PidOptions pOpt = new PidOptions();
            // The PidOptions version is fixed at 1.0, while the caller's pidVer goes into Opts. On
            // this path the environment is also carried in Opts.
            pOpt.setVer("1.0");
            pOpt.setOpts(cktConfig);
            pOpt.setCustOpts(theCustOpts);
            pOpt.setDemo(theDemoXml);
            String xmlStrPidData = null;
            try {
                xmlStrPidData = getXMLNoFormatting(pOpt);
            } catch (Exception e) {
                returnErrorMessage(e.getMessage());
                return;
            }
            // Write an empty CustOpts as <CustOpts></CustOpts> instead of <CustOpts/>
            xmlStrPidData = xmlStrPidData.replace("<CustOpts/>", "<CustOpts></CustOpts>");
            // Similarly the Demo record should be <Demo></Demo> instead of <Demo/>
            xmlStrPidData = xmlStrPidData.replace("<Demo/>", "<Demo></Demo>");
        	// Add extra to send PID_OPTIONS           
            intent.putExtra("PID_OPTIONS", xmlStrPidData);
            // The service result comes back to onActivityResult under request code 1.
            startActivityForResult(intent, ECSBioCaptureActivity.DEVICE_CAPTURE_REQUEST_CODE); 
        } else {
        	// Reached only when no activity on the device (or in packageName) handles the fingerprint
        	// or iris capture action.
        	String errorMessage = intentDeviceName + " Support not available. Please install and configure RD Services for your device from google playstore";
            returnErrorMessage(errorMessage);            
        }
    }    
    
    /**
     * Face path: it makes sure the custom params carry a txnId and a language, then builds the
     * request XML with a fixed pCount of 1 and a freshly computed WADH. It starts the face RD
     * service with request code 3 only if a handler exists.
     */
    private void startCaptureFace() {
        if(this.custOpts == null) this.custOpts = new ArrayList<Param>();
        // Add our generated transaction ID here
        boolean isTxnIDFound = false;
        if(this.custOpts != null) {
            for(Param param : this.custOpts) {
                // The first txnId param wins and its value is reused; without one a random UUID is
                // appended, so the list grows by one entry.
                if(param.getName().equals("txnId")) {
                    isTxnIDFound = true;
                    this.txnId = param.getValue();
                    break;
                }
            }
        }
        if(isTxnIDFound == false) {
            this.txnId = UUID.randomUUID().toString();
            Param txnParam = new Param();
            txnParam.setName("txnId");
            txnParam.setValue(this.txnId);
            this.custOpts.add(txnParam);
        }
        // Add our requested lang value
        Param langParam = new Param();
        langParam.setName("language");
        langParam.setValue(language);
        this.custOpts.add(langParam);
        // Build the capture options
        Opts cktConfig = new Opts();
        Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
        cktConfig.setFormat(this.format);
        cktConfig.setPidVer(this.pidVer);
        cktConfig.setTimeout(this.timeOut);
        cktConfig.setPosh(this.posh);
        cktConfig.setpCount("1");
        if(this.otp != null) cktConfig.setOtp(this.otp);
        if (this.operation.equals("K")) {
            // Compute the WADH value
            String theWadh = null;
            try {
                // Face passes password data as true and both biometric flags as false, so Ra is P,
                // or OP with an OTP. With kycVer 2.5 and default flags the input is 2.5PYYYY. A
                // derivation failure leaves the WADH null.
                byte[] bytesWadh = getKycWadh(this.kycVer, false, false, this.otp != null, true, true, this.lr, this.de, this.pfr);
                theWadh = Base64.encodeToString(bytesWadh, Base64.NO_WRAP);
            } catch(Exception e) {
                e.printStackTrace();
            }
            cktConfig.setWadh(theWadh);
        }

        // Set CustOpts
        CustOpts theCustOpts = new CustOpts();
        theCustOpts.setParams(new ArrayList<Param>());
        if (this.custOpts != null) {
            for (Param param : this.custOpts) {
                theCustOpts.getParams().add(param);
            }
        }
        // Validate the Demo XML
        Demo theDemoXml = new Demo();
        if(this.demoXml != null && !this.demoXml.isEmpty()) {
            try {
                theDemoXml = (Demo) parseXML(Demo.class, this.demoXml);
            } catch(Exception e) {
                returnErrorMessage("Invalid Demographic XML specified");
                return;
            }
        }
        // Set PidOptions
        PidOptions pOpt = new PidOptions();
        pOpt.setVer("1.0");
        // Unlike the fingerprint and iris path, the environment is set on PidOptions rather than
        // on Opts.
        pOpt.setEnv(uidaiEnvironment);
        pOpt.setOpts(cktConfig);
        pOpt.setCustOpts(theCustOpts);
        pOpt.setDemo(theDemoXml);
        String xmlStrPidData = null;
        try {
            xmlStrPidData = getXMLNoFormatting(pOpt);
        } catch (Exception e) {
            returnErrorMessage(e.getMessage());
            return;
        }
        // Write an empty CustOpts as <CustOpts></CustOpts> instead of <CustOpts/>
        xmlStrPidData = xmlStrPidData.replace("<CustOpts/>", "<CustOpts></CustOpts>");
        // Similarly the Demo record should be <Demo></Demo> instead of <Demo/>
        xmlStrPidData = xmlStrPidData.replace("<Demo/>", "<Demo></Demo>");
        // Add extra to send the request
        intent.putExtra("request", xmlStrPidData);
        // The face service takes the request under "request" and answers under "response", unlike
        // the "PID_OPTIONS"/"PID_DATA" pair used for fingerprint and iris. The request is pinned to
        // the given package, and a device without a handler gets an error result.
        if(packageName != null) {
            intent.setPackage(packageName);
        }
        // The handler check runs after the XML is built, so a bad DEMOXML or serializer error is
        // reported before a missing face service.
        if(getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            startActivityForResult(intent, ECSBioCaptureActivity.FACE_CAPTURE_REQUEST_CODE);
        } else {
            returnErrorMessage("Face Support not available. Please install and configure RD Services for your device from google playstore");
        }
    }

    /**
     * Handles both capture results, and only RESULT_OK is inspected further. A parsed PidData
     * counts as success when its Resp exists and its errCode equals the string 0. The unparsed XML
     * string is then returned to the caller under PID_DATA with RESULT_OK.
     */
    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data){ 
         super.onActivityResult(requestCode, resultCode, data);  
         String errorMessageText = null;
         if(resultCode == RESULT_OK){
             if(requestCode == ECSBioCaptureActivity.DEVICE_CAPTURE_REQUEST_CODE){
                 try {
                     String pidData = data.getStringExtra("PID_DATA");
                     // A missing PID_DATA extra fails at once. Parse errors and other exceptions
                     // fall to the catch, which returns the exception message.
                     if(pidData == null) {
                         returnErrorMessage("Unable to capture fingerprint. pidData is Null");
                         return;
                     }
                     // Parse the XML
                     PidData thePidDataObj = (PidData) parseXML(PidData.class, pidData);
                     // Now check for Success or Failure
                     if (thePidDataObj.getResp() == null) {
                         returnErrorMessage("Capture fingerprint failed. Resp is NULL");
                         return;
                     } else {
                         if (thePidDataObj.getResp().getErrCode().equals("0") == false) {
                             returnErrorMessage("Capture fingerprint failed. Reason: " + thePidDataObj.getResp().getErrInfo());
                             return;
                         }
                     }
                     Intent simpleCaptureReturnIntent = new Intent();
                     Bundle captureBundle = new Bundle();
                     captureBundle.putString("PID_DATA", pidData);
                     simpleCaptureReturnIntent.putExtras(captureBundle);
                     setResult(RESULT_OK, simpleCaptureReturnIntent);
                     finish();
                 } catch(Exception e) {
                     e.printStackTrace();
                     errorMessageText = e.getMessage();
                     returnErrorMessage(errorMessageText);
                 }
             } else if(requestCode == ECSBioCaptureActivity.FACE_CAPTURE_REQUEST_CODE){
                 // Parse the XML
                 try {
                     // The face service replies under the response key, and this XML is parsed as
                     // PidData just like the fingerprint result.
                     String pidOptions = data.getStringExtra("response");
                     if (pidOptions == null) {
                         returnErrorMessage("Unable to capture face. pidOption is Null");
                         return;
                     }
                     PidData thePidDataObj = (PidData) parseXML(PidData.class, pidOptions);
                     // Now check for Success or Failure
                     if (thePidDataObj.getResp() == null) {
                         returnErrorMessage("Capture Face failed. Resp is NULL");
                         return;
                     } else {
                         if (thePidDataObj.getResp().getErrCode().equals("0") == false) {
                             returnErrorMessage("Capture face failed. Reason: " + thePidDataObj.getResp().getErrInfo());
                             return;
                         } else {
                             // So PID is captured. Check for txnStatus
                             if(thePidDataObj.getCustOpts() != null && thePidDataObj.getCustOpts().getParams() != null) {
                                 for (Param param : thePidDataObj.getCustOpts().getParams()) {
                                     if(param.getName().equals("txnStatus")) {
                                         if(param.getValue().equals("PID_CREATED")) {
                                             // PID was created
                                         } else {
                                             // Now PID was not created.
                                             returnErrorMessage("Capture face failed. Reason: PID_NOT_CREATED");
                                             return;
                                         }
                                     }
                                 }
                             }
                         }
                     }
                     Intent simpleCaptureReturnIntent = new Intent();
                     Bundle captureBundle = new Bundle();
                     // The face response is returned under PID_DATA, the same key used for
                     // fingerprint and iris.
                     captureBundle.putString("PID_DATA", pidOptions);
                     simpleCaptureReturnIntent.putExtras(captureBundle);
                     setResult(RESULT_OK, simpleCaptureReturnIntent);
                     finish();
                 } catch(Exception e) {
                     e.printStackTrace();
                     errorMessageText = e.getMessage();
                     returnErrorMessage(errorMessageText);
                 }
             }  
         } else {
             // Any result other than RESULT_OK, including a cancelled service, becomes an error
             // that carries the numeric result code.
             if(errorMessageText == null) errorMessageText = "RD Service Error. Code : " + resultCode;
             returnErrorMessage(errorMessageText);
         }
    } 
    
	/**
	 * Reads caller options from the launch extras, then starts the chosen capture. Each extra must
	 * hold the type its field expects, since the value is cast directly.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        Bundle extras = i.getExtras();
        if (extras != null) {
        	// Read the options passed by the calling app
        	if (extras.containsKey("OPERATION")) {
        		this.operation = (String) extras.getSerializable("OPERATION");
        	}        		
        	if (extras.containsKey("DEVICETYPE")) {
        		this.deviceType = (String) extras.getSerializable("DEVICETYPE");
        		// Only the exact string FACE switches to the face path; any other value goes to
        		// startCapture, which accepts only F or I.
        		this.isfaceAuth = this.deviceType.equals("FACE");
        	}
        	if (extras.containsKey("BCOUNT")) {
        		this.bCount = (String) extras.getSerializable("BCOUNT");
        	}    
        	if (extras.containsKey("BTYPE")) {
        		this.bType = (String) extras.getSerializable("BTYPE");
        	}             	
        	if (extras.containsKey("FORMAT")) {
        		this.format = (String) extras.getSerializable("FORMAT");
        	}        	
        	if (extras.containsKey("PIDVER")) {
        		this.pidVer = (String) extras.getSerializable("PIDVER");
        	}        	
        	if (extras.containsKey("KYCVER")) {
        		this.kycVer = (String) extras.getSerializable("KYCVER");
        	}        	
        	if (extras.containsKey("TIMEOUT")) {
        		this.timeOut = (String) extras.getSerializable("TIMEOUT");
        	}       	
        	if (extras.containsKey("POSH")) {
        		this.posh = (String) extras.getSerializable("POSH");
        	}
        	if (extras.containsKey("UIDAIENVIRONMENT")) {
        		this.uidaiEnvironment = (String) extras.getSerializable("UIDAIENVIRONMENT");
        	}
        	if (extras.containsKey("OTP")) {
        		this.otp = (String) extras.getSerializable("OTP");
        	}
        	if (extras.containsKey("DEMOXML")) {
        		this.demoXml = (String) extras.getSerializable("DEMOXML");
        	}  
        	if (extras.containsKey("LR")) {
        		this.lr = (Boolean) extras.getSerializable("LR");
        	}
        	if (extras.containsKey("DE")) {
        		this.de = (Boolean) extras.getSerializable("DE");
        	}  
        	if (extras.containsKey("PFR")) {
        		this.pfr = (Boolean) extras.getSerializable("PFR");
        	}  
        	// The caller's Param list is read under the key CUSTPOTS.
        	if (extras.containsKey("CUSTPOTS")) {
        		this.custOpts = (List<Param>) extras.getSerializable("CUSTPOTS");
        	}  
            // language defaults to en when extras exist without LANGUAGE; with no extras at all it
            // stays null.
            if (extras.containsKey("LANGUAGE")) {
                this.language = (String) extras.getSerializable("LANGUAGE");
            } else {
                this.language = "en";
            }

            // PACKAGE_NAME and WADH are read with getString, unlike the serializable reads above.
            if (extras.containsKey("PACKAGE_NAME")) {
                this.packageName = extras.getString("PACKAGE_NAME");
            }

            if (extras.containsKey("WADH")) {
                this.wadh = extras.getString("WADH");
            }
        }
        // Start the capture on the UI thread
        Thread thread = new Thread() {
            @Override
            public void run() {
                ECSBioCaptureActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(ECSBioCaptureActivity.this.isfaceAuth == false) {
                            startCapture();
                        } else {
                            startCaptureFace();
                        }
                    }
                });
            }
        };
        thread.start();
    }	
}

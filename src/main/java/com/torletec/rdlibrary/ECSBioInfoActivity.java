/*
 * Asks each installed fingerprint and iris RD service for its device information and returns the
 * devices that answered to the caller as a JSON list. onCreate launches one INFO request per
 * matching package and records it in deviceInfos under a running request number; the request code
 * is 100 plus that number. numRequests counts outstanding requests. Each reply to onActivityResult
 * fills in the device name when the service reports READY and decrements the count, and the reply
 * that brings it to zero triggers ProcessDeviceInfoCompletion. With no services at all the
 * activity ends with an error.
 */
package com.torletec.rdlibrary;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import com.torletec.rdlibrary.response.DeviceDescription;
import com.torletec.rdlibrary.response.DeviceInfo;
import com.torletec.rdlibrary.response.RDService;
import com.google.gson.Gson;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.simpleframework.xml.core.Persister;

public class ECSBioInfoActivity extends Activity {
    //  constants
    private static int DEVICE_INFO_REQUEST_CODE = 100;
    /**
     * Result code for failure, paired with an ERROR_MESSAGE extra.
     */
    private static int RESULT_ERROR=-999;

    /**
     * Keyed by request number; each entry is created before its request starts and gets a name
     * only from a READY reply that includes DEVICE_INFO.
     */
    private HashMap<Integer, DeviceDescription> deviceInfos = new HashMap<Integer, DeviceDescription>();
    /**
     * Gives out request numbers while requests are launched and then counts pending replies. Both
     * uses line up because all launches happen before any reply counts it down.
     */
    private AtomicInteger numRequests = new AtomicInteger(0);
    private boolean log = false;

    /**
     * Fingerprint services are queried first, so they take the lower request numbers. Example: two
     * fingerprint packages and one iris package get request codes 101, 102 and 103, and completion
     * waits for three replies. When neither action resolves, the activity fails at once; otherwise
     * it stays open for the replies.
     */
    private void GetDeviceInfos() {
        int fpNumBio = getDeviceInfos("in.gov.uidai.rdservice.fp.INFO", "FMR");
        int irisNumBio = getDeviceInfos("in.gov.uidai.rdservice.iris.INFO", "IIR");
        if(log == true) {
            Log.e("***DBG***", "Number of Requests: " + numRequests.get());
        }
        if (fpNumBio == 0 && irisNumBio == 0) {
            returnErrorMessage("No Fingerprint or Iris RD Services installed on this device");
        }
    }

    /**
     * Keeps only devices whose name was set, so services that failed, were not READY or sent no
     * DEVICE_INFO are left out. The list may be empty, and an empty list is still returned with
     * RESULT_OK as [].
     */
    private void ProcessDeviceInfoCompletion() {
        // If we reach here then we have processed all the Device Informations
        if(log == true) {
            Log.e("***DBG***", "Processing ProcessDeviceInfoCompletion - Num DeviceInfos = " + deviceInfos.values().size());
        }
        List<DeviceDescription> lstDevices = new ArrayList<DeviceDescription>();
        for(DeviceDescription device : deviceInfos.values()) {
            if(log == true) {
                Log.e("***DBG***", "Processing ProcessDeviceInfoCompletion - " + device.getPackageName());
            }
            if(device.getName() == null) {
                if(log == true) {
                    Log.e("***DBG***", "Processing ProcessDeviceInfoCompletion - " + device.getPackageName() + " - DeviceInfo is NULL");
                }
                continue;
            } else {
                lstDevices.add(device);
            }
        }
        if(log == true) {
            Log.e("***DBG***", "ProcessDeviceInfoCompletion - Serializing DeviceInfos");
        }
        try {
            Gson gson = new Gson();
            if(log == true) {
                Log.e("***DBG***", "ProcessDeviceInfoCompletion - DeviceInfos is " + gson.toJson(lstDevices));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        Intent simpleCaptureReturnIntent = new Intent();
        Bundle captureBundle = new Bundle();
        // DEVICE_INFOS holds the Gson JSON of the kept DeviceDescription list, in the HashMap's
        // iteration order.
        captureBundle.putString("DEVICE_INFOS", new Gson().toJson(lstDevices));
        simpleCaptureReturnIntent.putExtras(captureBundle);
        setResult(RESULT_OK, simpleCaptureReturnIntent);
        finish();
        if(log == true) {
            Log.e("***DBG***", "ProcessDeviceInfoCompletion - DeviceInfos sent to calling app");
        }
    }

    /**
     * Sends one INFO intent to each package that resolves intentName and returns how many were
     * sent. deviceType (FMR or IIR) is stored on each entry for the caller.
     */
    private int getDeviceInfos(String intentName, String deviceType) {
        // Create intent to communicate with RD Services for either Finger print or Iris
        Intent tmpIntent = new Intent(intentName);
        PackageManager pm = this.getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(tmpIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for(ResolveInfo res : resInfo) {
            Intent deviceInfoIntent = new Intent(intentName);
            // setPackage makes each request go to one specific service instead of letting the
            // system choose among all handlers.
            deviceInfoIntent.setPackage(res.activityInfo.packageName);
            int requestNumber = numRequests.incrementAndGet();
            Integer requestNumberObj = requestNumber;
            DeviceDescription device = new DeviceDescription();
            device.setDeviceType(deviceType);
            device.setPackageName(res.activityInfo.packageName);
            deviceInfos.put(requestNumberObj, device);
            if(log == true) {
                Log.e("***DBG***", "Calling getDeviceInfo on package " + res.activityInfo.packageName);
            }
            startActivityForResult(deviceInfoIntent, ECSBioInfoActivity.DEVICE_INFO_REQUEST_CODE + requestNumber);
        }
        return resInfo.size();
    }

    /**
     * Non-strict Simple XML read, so unknown elements and attributes in a service reply are
     * ignored.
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

    private void returnErrorMessage(String message) {
        Intent simpleCaptureReturnIntent = new Intent();
        Bundle captureBundle = new Bundle();
        captureBundle.putString("ERROR_MESSAGE", message);
        simpleCaptureReturnIntent.putExtras(captureBundle);
        setResult(RESULT_ERROR, simpleCaptureReturnIntent);
        finish();
    }

    /**
     * Every reply path counts numRequests down: a missing info extra, a service that is not READY,
     * a parse failure and a result other than RESULT_OK all do. Completion therefore still happens
     * when some services fail.
     */
    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data){
        if(log == true) {
            Log.e("***DBG***", "OnActivityResult - requestCode: " + requestCode + ", resultCode: " + resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Maps the request code back to its deviceInfos key, for example code 102 gives request
        // number 2.
        Integer requestNumber = requestCode - ECSBioInfoActivity.DEVICE_INFO_REQUEST_CODE;
        if(resultCode == RESULT_OK){
            // Parse the XML
            try {
                String rdServiceinfoXML = data.getStringExtra("RD_SERVICE_INFO");
                if(rdServiceinfoXML == null) {
                    if(log == true) {
                        Log.e("***DBG***", "OnActivityResult - serviceInfoXML is NULL");
                    }
                    int pendingRequests = numRequests.decrementAndGet();
                    if(log == true) {
                        Log.e("***DBG***", "Number of Requests pending: " + numRequests.get());
                    }
                    if (pendingRequests == 0) {
                        ProcessDeviceInfoCompletion();
                    }
                    return;
                }
                if(log == true) {
                    Log.e("***DBG***", "OnActivityResult - serviceInfoXML: " + rdServiceinfoXML);
                }
                RDService rdService = (RDService) parseXML(RDService.class, rdServiceinfoXML);
                // Only a READY service's DEVICE_INFO is read. The device name becomes the
                // getDpId() and getMi() values joined by " - ".
                if(rdService.getStatus().equals("READY") == true) {
                    String pidOptions = data.getStringExtra("DEVICE_INFO");
                    if (pidOptions != null) {
                        if(log == true) {
                            Log.e("***DBG***", "OnActivityResult - deviceInfoXML: " + pidOptions);
                        }
                        DeviceInfo deviceInfo = (DeviceInfo) parseXML(DeviceInfo.class, pidOptions);
                        // Set the name of the device registered for this request
                        DeviceDescription device = deviceInfos.get(requestNumber);
                        device.setName(deviceInfo.getDpId() + " - " + deviceInfo.getMi());
                        if(log == true) {
                            Log.e("***DBG***", "OnActivityResult - deviceInfo added");
                        }
                    }
                }
                int pendingRequests = numRequests.decrementAndGet();
                if(log == true) {
                    Log.e("***DBG***", "Number of Requests pending: " + numRequests.get());
                }
                if (pendingRequests == 0) {
                    ProcessDeviceInfoCompletion();
                }
            } catch(Exception e) {
                e.printStackTrace();
                int pendingRequests = numRequests.decrementAndGet();
                if(log == true) {
                    Log.e("***DBG***", "Number of Requests pending: " + numRequests.get());
                }
                if (pendingRequests == 0) {
                    ProcessDeviceInfoCompletion();
                }
            }
        } else {
            // Cancelled or failed services are only counted down and keep no name, so the
            // completion step drops them.
            int pendingRequests = numRequests.decrementAndGet();
            if(log == true) {
                Log.e("***DBG***", "Number of Requests pending: " + numRequests.get());
            }
            if (pendingRequests == 0) {
                ProcessDeviceInfoCompletion();
            }
        }
    } 

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        Bundle extras = i.getExtras();
        if (extras != null) {
            if (extras.containsKey("LOG")) {
                this.log = extras.getBoolean("LOG");
            }
        }
        // All requests are launched here in onCreate, before any reply can be delivered.
        GetDeviceInfos();
    }
}

package com.torletec.cdslutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torletec.cdslxsds.XMLUtilities;
import com.torletec.dbsekycapi.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class ServerUtil {
    private static ServerUtil instance;

    private ServerUtil() {
    }

    public static synchronized ServerUtil getInstance() {
        if (instance == null) {
            instance = new ServerUtil();
        }
        return instance;
    }

    /**
     * Handle any exceptions from server request
     *
     * @param context Activity that made the server call, which gets the result and finishes
     * @param txnId   Transaction ID of the request
     * @param errCode Error Code to be returned
     * @param errMsg  Error Message to be returned
     */
    public void handleException(Context context, String txnId, String errCode, String errMsg) {
        Activity activity = (Activity) context;
        // Runs on the UI thread, so the caller returns before the result is set and the activity
        // finishes.
        activity.runOnUiThread(() -> {
            ProgressUtil.getInstance().dismissProgressDialog();

            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            String timestamp = dateFormat.format(new Date());
            // A fresh random value on every call; it is not derived from the request.
            String resCode = UUID.randomUUID().toString();
            // status="0" marks failure. A null argument stays null through escapeXml, and string
            // concatenation then writes the text "null" into the attribute.
            String esignErrorXML = "<EsignResp status=\"0\" ts=\""+timestamp+"\" txn=\""+escapeXml(txnId)+"\" resCode=\""+resCode+"\" errCode=\""+escapeXml(errCode)+"\" errMsg=\""+escapeXml(errMsg)+"\"></EsignResp>";

            Intent intent = new Intent();

            Bundle bundle = new Bundle();
            bundle.putBoolean("ERROR", true);
            bundle.putString("ESIGN_ERROR_XML", esignErrorXML);
            intent.putExtras(bundle);

            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
    }

    /**
     * Escape a value for use inside an XML attribute
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // "&" is replaced first so the entities added by the later replacements are not escaped a
        // second time.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Handle esign server call
     * @param context Context of the object starting the server call
     * @param url Server Url
     * @param object Request object for the server call
     * @param txnId ESign initiate transaction id
     * @param tClass Response Success class
     * @param isToBeSerialized True - If to Serialize request, False - If already serialized and sent as XML
     * @return Response Class object
     */
    public <T> T performServerCall(Context context, String url, Object object, String txnId, Class<T> tClass, boolean isToBeSerialized) {
        // Every failure path reports through handleException and returns null, so callers must
        // check for null before using the result.
        String requestXML = "";
        String resultXML;

        try {
            // Set the request XML to object input (or) serialize object based on flag
            if (isToBeSerialized) {
                try {
                    requestXML = XMLUtilities.getXML(object);
                } catch (Exception e) {
                    handleException(context, txnId, "XML001", context.getString(R.string.unable_to_serialize__xml));
                    return null;
                }
            } else {
                try {
                    // A non-String object throws ClassCastException here and is reported as E999.
                    requestXML = (String) object;
                } catch (Exception e) {
                    handleException(context, txnId, "E999", context.getString(R.string.internal_err_occurred));
                    return null;
                }
            }

            // Perform server call and get response
            try {
                resultXML = OkHttpUtils.postRequest(url, context.getString(R.string.xml_type), requestXML);
            } catch (Exception e) {
                handleException(context, txnId, "Error", context.getString(R.string.io_exception));
                return null;
            }

            // Handle error response, if any
            if (resultXML.startsWith("<Error>")) {
                String err = Globals.getErrorMessage(resultXML);
                handleException(context, txnId, "Error", err);
                return null;
            }

            // Parse response xml to objects
            try {
                // The cast is unchecked. A parsed object of another type would fail later at the
                // caller, not here.
                return (T) XMLUtilities.parseXML(tClass,resultXML);
            } catch (Exception e) {
                handleException(context, txnId, "XML002", context.getString(R.string.unable_serialize_response_xml));
                return null;
            }
        } catch (Exception e) {
            handleException(context, txnId, "E999", context.getString(R.string.internal_err_occurred));
            return null;
        }
    }
}

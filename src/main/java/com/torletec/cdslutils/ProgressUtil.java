package com.torletec.cdslutils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressUtil {
    /**
     * One shared instance tracks only one dialog at a time.
     */
    private static ProgressUtil instance;

    private ProgressUtil() {
    }

    private ProgressDialog dialog;

    public static synchronized ProgressUtil getInstance() {
        if (instance == null) {
            instance = new ProgressUtil();
        }
        return instance;
    }

    /**
     * Show progress dialog
     */
    public void showProgressDialog(Context context, String msg) {
        // Each call replaces the tracked dialog, so only the most recent one can be hidden or
        // dismissed through this class.
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setIndeterminate(true);
        dialog.show();
    }

    /**
     * Hide progress dialog
     */
    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            // hide() keeps the dialog object, while destroyProgressDialog uses dismiss(). Both do
            // nothing when no dialog is showing.
            dialog.hide();
        }
    }

    /**
     * Destroy progress dialog
     */
    public void destroyProgressDialog(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

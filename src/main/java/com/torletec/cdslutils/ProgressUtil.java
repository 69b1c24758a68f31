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
        // A dialog still showing is dismissed first, so only one is on screen and tracked.
        destroyProgressDialog();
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
            // Dismissed like destroyProgressDialog, so its window goes with the activity. Both do
            // nothing when no dialog is showing.
            dialog.dismiss();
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

/*
 * Shows a modal error alert titled "Error" with the given message; back presses and outside taps
 * do not close it, so only its Ok button can.
 */
package com.torletec.cdslutils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    /**
     * Method to show Error alert dialog
     */
    public static void showErrorDialog(Context context, String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
        .setCancelable(false)
        .setTitle("Error")
        .setNegativeButton("Ok", (dialog1, which) -> dialog1.dismiss()).show();

    }
}

/*
 * Builds a support-library AlertDialog with a title and message but no buttons, and shows it at
 * once on the given context.
 */
package br.gov.am.prodam.vivamelhorapp.util;

import android.content.Context;

public class AlertHelper {

    public static void showAlert(Context context, String title, String message) {
        android.support.v7.app.AlertDialog.Builder builder =
                new android.support.v7.app.AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.create().show();
    }

}

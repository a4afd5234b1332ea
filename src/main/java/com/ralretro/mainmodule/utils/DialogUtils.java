/*
 * Builds an AlertDialog with only an OK button; the optional finish on close is attached as a
 * FinishOnDismissListener.
 */
package com.ralretro.mainmodule.utils;

import android.app.Activity;
import android.app.AlertDialog;

public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Shows a message with an OK button. With finishOnClose, closing the dialog (OK or back)
     * finishes the activity.
     */
    public static void showDialog(Activity activity, String title, String message, boolean finishOnClose) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // A dismiss listener, unlike a click listener, also fires on the back key.
        if (finishOnClose) {
            dialog.setOnDismissListener(new FinishOnDismissListener(activity));
        }
        dialog.show();
    }
}

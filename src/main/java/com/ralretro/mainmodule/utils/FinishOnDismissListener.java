/*
 * Any dismissal, whether by button, back key or dismiss() in code, finishes the activity it holds.
 */
package com.ralretro.mainmodule.utils;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the activity when its dialog closes.
 */
class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final Activity activity;

    FinishOnDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}

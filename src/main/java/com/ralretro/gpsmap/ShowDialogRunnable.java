/*
 * Runs on the UI thread and reaches the activity through DialogPostRunnable and
 * AddressConfirmListener to show the route-choice dialog; a null dialog shows nothing.
 */
package com.ralretro.gpsmap;

import android.app.Dialog;

class ShowDialogRunnable implements Runnable {

    final DialogPostRunnable owner;

    ShowDialogRunnable(DialogPostRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Dialog dialog = owner.owner.activity.createRouteChoiceDialog();
        if (dialog != null) {
            dialog.show();
        }
    }
}

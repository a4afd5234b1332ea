/*
 * onClick dismisses whichever dialog it is handed and ignores the button index i, so the listener
 * works on any button.
 */
package com.ralretro.gpsmap;

import android.content.DialogInterface;

/**
 * Cancel button of the direction dialog: it only closes the dialog.
 */
class DirectionCancelListener implements DialogInterface.OnClickListener {
    final GPSMapScr activity;

    DirectionCancelListener(GPSMapScr activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

package com.ralretro.gpsmap;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
class DismissListener2 implements DialogInterface.OnClickListener {
    final GPSMapScr activity;

    DismissListener2(GPSMapScr activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

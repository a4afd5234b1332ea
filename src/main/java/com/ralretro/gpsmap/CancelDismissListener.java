/*
 * Cancel-button handler for the address chooser in GPSMapScr. A click only dismisses the dialog
 * and has no other effect.
 */
package com.ralretro.gpsmap;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
    final GPSMapScr scr;

    CancelDismissListener(GPSMapScr scr) {
        this.scr = scr;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}

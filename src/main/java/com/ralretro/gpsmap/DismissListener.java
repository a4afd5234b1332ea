/*
 * Cancel-button handler of the address prompt built by GPSMapScr.createInputDialog. A click just
 * dismisses the dialog.
 */
package com.ralretro.gpsmap;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final GPSMapScr scr;

    DismissListener(GPSMapScr scr) {
        this.scr = scr;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}

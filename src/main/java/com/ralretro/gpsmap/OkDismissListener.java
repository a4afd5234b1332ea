/*
 * OK-button handler of the address chooser. The choice is handled when an item is tapped, so this
 * only dismisses.
 */
package com.ralretro.gpsmap;

import android.content.DialogInterface;

class OkDismissListener implements DialogInterface.OnClickListener {
    final GPSMapScr scr;

    OkDismissListener(GPSMapScr scr) {
        this.scr = scr;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}

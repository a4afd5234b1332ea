/*
 * Last step after an address typed into the prompt is geocoded. It shows the results and shows a
 * chooser only when showMyLocationResults returns one.
 */
package com.ralretro.gpsmap;

import android.app.Dialog;

import com.ralretro.gpsmap.net.ResultCallback;

class ShowDialogCallback implements ResultCallback {
    final StreetAddressCallback outer;

    ShowDialogCallback(StreetAddressCallback callback) {
        this.outer = callback;
    }

    @Override
    public void onResult(String address) {
        Dialog dialog = outer.scr.showMyLocationResults();
        if (dialog != null)
            dialog.show();
    }
}

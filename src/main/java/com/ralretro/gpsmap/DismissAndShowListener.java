/*
 * Dismisses the clicked dialog, then builds and shows a fresh input dialog from the activity,
 * passing it a ChainedCallback that holds this listener.
 */
package com.ralretro.gpsmap;

import android.content.DialogInterface;

class DismissAndShowListener implements DialogInterface.OnClickListener
{
    final GPSMapScr activity;

    DismissAndShowListener(GPSMapScr activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.createInputDialog(new ChainedCallback(this)).show();
    }
}

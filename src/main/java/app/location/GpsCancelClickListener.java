/*
 * Negative-button handler for LocationHelper's GPS settings dialog; it only cancels the dialog.
 */
package app.location;

import android.content.DialogInterface;

class GpsCancelClickListener implements DialogInterface.OnClickListener {
    final LocationHelper helper;

    GpsCancelClickListener(LocationHelper locationHelper) {
        this.helper = locationHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

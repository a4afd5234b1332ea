/*
 * Positive-button handler for LocationHelper's GPS settings dialog. It opens the system location
 * source settings screen, started from the helper's context.
 */
package app.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class GpsSettingsClickListener implements DialogInterface.OnClickListener {
    final LocationHelper helper;

    GpsSettingsClickListener(LocationHelper locationHelper) {
        this.helper = locationHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        this.helper.context.startActivity(intent);
    }
}

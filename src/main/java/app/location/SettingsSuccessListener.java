/*
 * Called when the location settings check passes; it connects a new Google API client, whose
 * callbacks then fetch the last location.
 */
package app.location;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

class SettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    final LocationActivity activity;

    SettingsSuccessListener(LocationActivity activity) {
        this.activity = activity;
    }

    /**
     * If Location setting's success connect result will be called
     */
    @Override
    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        // locationEnabled is checked again before connecting, so an activity without location
        // makes no connection.
        if (activity.locationEnabled) activity.connectGoogleApi();
    }
}

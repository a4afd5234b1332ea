/*
 * Receives the fused client's last-location result and passes a non-null location to the activity,
 * which replaces its LocationHelper with one seeded by it.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

class LastLocationListener implements OnSuccessListener<Location> {
    final ConnectionCallbacks callbacks;

    LastLocationListener(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onSuccess(Location location) {
        if (location != null) {
            callbacks.activity.handleLastLocation(location);
        }
    }
}

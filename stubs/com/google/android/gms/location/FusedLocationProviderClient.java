// Stand-in for Google Play services' FusedLocationProviderClient (location client library; the Play services app is a host these machines lack): reads the platform LocationManager's last known fix.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

public final class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** The last known GPS fix, else the network one; null when there is none or permission is missing. */
    public Task<Location> getLastLocation() {
        Location location = null;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            if (lm != null) {
                location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            // Missing permission gives a successful null result here, where Google's client raises
            // the SecurityException.
            location = null;
        }
        return Task.forResult(location);
    }

    /** No updates are ever requested through this client, so there is nothing to remove. */
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Task.forResult(null);
    }
}

// Stand-in for Google Play services' SettingsClient (location client library; the Play services app is a host these machines lack): checks the platform LocationManager for an enabled GPS or network provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

public final class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    /** Succeeds when GPS or network location is on; otherwise fails with a ResolvableApiException. */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        // The request is never read; Google's weighs each request's priority, so a high-accuracy
        // request can fail there with only network location on.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm != null && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) return Task.forResult(new LocationSettingsResponse());
        return Task.forException(new ResolvableApiException("Location is turned off: neither GPS nor network location is enabled."));
    }
}

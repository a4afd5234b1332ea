/*
 * Receives Google API client connection events for a LocationActivity. On connect, it fetches the
 * last known location from the activity's fused client if fine location is granted, and otherwise
 * turns to the activity's permission request; a suspension is only logged.
 */
package app.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralretro.mainmodule.utils.Utils;
import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    final LocationActivity activity;

    ConnectionCallbacks(LocationActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Only fine location is checked, so a grant of coarse location alone takes the permission
        // path.
        if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // The result goes to LastLocationListener, which drops a null location.
            activity.locationClient.getLastLocation().addOnSuccessListener(new LastLocationListener(this));
        } else {
            activity.requestPermissionsWithRationale();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Utils.logWithType(activity, "LocationConnectionError", "Connection Suspended.", Utils.LogType.ERROR);
    }
}

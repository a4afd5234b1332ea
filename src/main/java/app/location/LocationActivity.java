package app.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.ralretro.mainmodule.utils.Utils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import app.base.core.StringResources;
import app.permissions.request.api.PermissionRequester;

/**
 * Adds fused location to BaseAdActivity. All location work is gated by locationEnabled, which must
 * already be true when super.onCreate returns, e.g. via a field initializer or initAds.
 */
public abstract class LocationActivity extends BaseAdActivity {

    /**
     * Location client to connect Google Api Client for location
     */
    protected FusedLocationProviderClient locationClient;

    /**
     * Location Settings
     */
    private LocationRequest locationRequest;

    /**
     * To check if user has allowed permission to access location
     */
    protected boolean locationEnabled;

    public boolean resumed;
    private LocationHelper gpsTracker;

    /**
     * Builds the Google API client with connection callbacks and connects it
     */
    final synchronized void connectGoogleApi() {
        // Each call builds a new client with fresh listeners: on every resume and on every
        // permission grant.
        new GoogleApiClient.Builder(this).addConnectionCallbacks(new ConnectionCallbacks(this)).addOnConnectionFailedListener(new ConnectionFailedListener(this))
                .addApi(LocationServices.API).build().connect();
    }

    /**
     * Check location setting and decide is google api needs to connect or not<br/>
     * Based on this result, google api object will be used
     */
    private void checkLocationSettings() {
        // No-op unless location is enabled.
        if (!locationEnabled) return;

        locationRequest = new LocationRequest();
        // The settings check is for this request: 3000 ms wanted, at most every 1000 ms, high
        // accuracy.
        locationRequest.setInterval(3000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        // Listeners are scoped to this activity, so the Task API drops them when it stops.
        task.addOnSuccessListener(this, new SettingsSuccessListener(this));
        task.addOnFailureListener(this, new SettingsFailureListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        // super.finish runs first; update cleanup happens only when location is enabled.
        if (!locationEnabled) return;

        if (locationClient != null) {
            try {
                locationClient.removeLocationUpdates(new LocationCallback());
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onDestroy() {
        if (gpsTracker != null)
            gpsTracker.stopTracking();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // locationClient stays null unless locationEnabled is already true here, and the connected
        // callback dereferences it.
        if (locationEnabled) locationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    /**
     * Callback: On permission result <br><br><b>Note:</b> Any method which may require permission
     * must be called in
     * <pre>ActivityCompat.requestPermissions(this, new String[]{"PERMISSION"}, REQUEST_CODE);</pre>
     * <br>then in:
     * <pre>onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults)</pre>
     * <b>code as:</b>
     * <pre>if (requestCode == REQUEST_CODE && grantResults[0] == PERMISSION_GRANTED)</pre>
     *
     * @param requestCode request id
     * @param permissions allowed permissions
     * @param grantResults permission granted response
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 1110 is the request code used by askPermissions and requestPermissionsWithRationale.
            // An empty grant array means the request was cancelled.
            case 1110: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Utils.log(this, "PermissionGranted", "Permission granted for this application.");

                    // On grant, the location setup runs again: connect, then the settings check.
                    if (locationEnabled) {
                        connectGoogleApi();
                        checkLocationSettings();
                    }
                } else {
                    // Permission denied
                    Utils.log(this, "PermissionNotGranted", "Permission is required for this application.");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // Every resume with location enabled reconnects, rechecks settings and asks again for
        // coarse and fine location.
        if (locationEnabled) {
            connectGoogleApi();
            checkLocationSettings();
            // Normal Permission
            askPermissions(getString(StringResources.location_permission_req),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
        }
    }

    /**
     * Ask permissions to app
     *
     * @param message permission information to show to user
     * @param permissions list of permissions to be asked
     */
    public void askPermissions(String message, String... permissions) {
        // The message is shown as a toast only if the request is denied.
        PermissionRequester.Request permissionHandler = PermissionRequester.with(this).permissions(permissions);
        permissionHandler.setCallback(new MessageAction(this,message));
        permissionHandler.ask(1110);
    }

    void handleLastLocation(Location location) {
        // Got last known location.
        Utils.log(this, "PermissionGranted", "Latitude: " + location.getLatitude() + ", longitude: " + location.getLongitude());
        // The previous helper stops tracking before it is replaced.
        if (gpsTracker != null)
            gpsTracker.stopTracking();
        // create class object
        gpsTracker = new LocationHelper(this);
        // A new helper per last-location result. Its constructor starts provider tracking, then
        // the fused fix replaces its stored location.
        gpsTracker.setLocation(location);
    }

    /**
     * Request permissions with rationale
     *
     * @param permissions list of permission you want to ask
     */
    public void requestPermissionsWithRationale(String... permissions) {
        // An empty array does nothing. At the first permission without a rationale, the whole
        // array is requested once with code 1110.
        for (String permission : permissions) {
            // When a rationale should be shown, this only logs and makes no request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                Utils.log(this, "AskingPermission", "Yes to show permission rationale.");
            } else {
                // No explanation needed, we can request the permission.
                Utils.log(this, "AskingPermission", "No to show permission rationale.");
                ActivityCompat.requestPermissions(this, permissions, 1110);
                break;
            }
        }
    }
}

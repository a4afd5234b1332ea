package app.location;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.ralretro.mainmodule.utils.Utils;

import app.base.core.StringResources;

/**
 * Get location from network or use gps to get lat-long
 */
public class LocationHelper extends Service implements LocationListener {
    /**
     * Whether the GPS provider is enabled
     */
    private boolean gpsEnabled = false;
    /**
     * Whether the network provider is enabled
     */
    private boolean networkEnabled = false;
    /**
     * Is there any provider is available for gps or network?
     */
    private boolean providerAvailable = false;
    /**
     * Most recent fix. The getters read it first and otherwise return the cached latitude and
     * longitude, which are 0.0 until a fix exists.
     */
    private Location lastLocation = null;

    /**
     * Manager to get location
     */
    protected LocationManager locationManager;

    /**
     * Caller activity
     */
    final Context context;
    /**
     * Current location latitude
     */
    private double latitude;

    /**
     * Current location longitude
     */
    private double longitude;

    /**
     * Starts tracking right away using the given context
     */
    public LocationHelper(Context context) {
        // context is assigned before tracking starts, because startTracking uses it. When GPS is
        // off, the settings dialog casts it to BaseAdActivity.
        this.context = context;
        startTracking();
    }

    public double getLatitude() {
        if (lastLocation != null) latitude = lastLocation.getLatitude();
        return latitude;
    }

    /**
     * Requests location updates from the enabled providers and returns the last known location
     */
    @SuppressLint("MissingPermission")
    public Location startTracking() {
        // Any exception other than SecurityException is logged, and the current lastLocation is
        // returned, which may be null.
        try {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

            // getting GPS status
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With neither provider enabled, providerAvailable stays false and lastLocation is
            // returned unchanged.
            if (!gpsEnabled && !networkEnabled) {
                // no network provider is enabled
                Utils.logWithType(context, "GPSNetworkError", context.getString(StringResources.check_gps_network), Utils.LogType.SHOW_ALWAYS);
            } else {
                /*App can get location */
                providerAvailable = true;

                /*Location Network*/
                if (networkEnabled) {
                    // Network updates are requested every 60000 ms (60 s) or 10 m.
                    // onLocationChanged is empty, so only getLastKnownLocation or setLocation
                    // changes the stored fix.
                    try {
                        // First get location from Network Provider
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, this);
                        Utils.log(context, "GPSNetwork", "Network Enabled");
                        if (locationManager != null) {
                            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                            }
                        }
                    } catch (SecurityException se) {
                        Utils.logException(this, "LocationPermissionE", se);
                    }
                }

                // if GPS Enabled get lat/long using GPS Services
                if (gpsEnabled && lastLocation == null) {
                    // GPS is consulted only when the network gave no fix.
                    try {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
                        Utils.logWithType(context, "GPSNetwork", "GPS Enabled", Utils.LogType.SHOW_ALWAYS);
                        if (locationManager != null) {
                            lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                            }
                        }
                    } catch (SecurityException se) {
                        Utils.logException(this, "LocationPermissionE", se);
                    }
                } else if (!gpsEnabled) {
                    // can't get location as it's not enabled
                    showGpsSettingsDialog();
                    // Reached whenever GPS is off. The dialog is shown and null returned even if
                    // the network supplied a fix, which still stays in lastLocation for the
                    // getters.
                    return null;
                }
            }
        } catch (Exception e) {
            Utils.logWithType(context, "GPSNetworkError", e.getMessage(), Utils.LogType.ERROR);
        }

        return lastLocation;
    }

    /**
     * Function to get longitude
     */
    public double getLongitude() {
        if (lastLocation != null) longitude = lastLocation.getLongitude();
        return longitude;
    }

    /**
     * Function to show GPS is settings dialog On pressing Settings button will lauch Settings
     * Options
     */
    public void showGpsSettingsDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle("GPS is settings");

        // Setting Dialog Message
        alertDialog.setMessage(StringResources.gps_enable_setting_scr);

        // On Pressing Setting button
        alertDialog.setPositiveButton(StringResources.btn_settings, new GpsSettingsClickListener(this));

        // on pressing cancel button
        alertDialog.setNegativeButton(android.R.string.cancel, new GpsCancelClickListener(this));

        // context must be a BaseAdActivity. The dialog is skipped while the activity is finishing,
        // since it has no window to attach to.
        if (!((BaseAdActivity) context).isFinishing()) {
            // Showing Alert Message
            alertDialog.show();
        }
    }

    /**
     * Removes the update requests startTracking made, so the location manager lets go of this
     * helper and its context.
     */
    public void stopTracking() {
        if (locationManager != null)
            locationManager.removeUpdates(this);
    }

    /**
     * Overrides the stored fix, so the getters return this location.
     */
    public void setLocation(Location l) {
        lastLocation = l;
    }

    /**
     * The stored fix, null until a provider or setLocation gave one.
     */
    public Location getLocation() {
        return lastLocation;
    }

    public boolean isGpsEnabled() {
        return gpsEnabled;
    }

    public boolean isProviderAvailable() {
        return providerAvailable;
    }

    /**
     * Updates requested in startTracking don't change the stored location.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Not meant for binding; null refuses binds.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
}

/*
 * Dismisses the clicked dialog and checks GPS through a new LocationHelper, stopping its tracking
 * first. Only when GPS is enabled and a location comes back does it store the current places on
 * the activity and open Street View; otherwise it shows a toast.
 */
package com.ralretro.gpsmap;

import android.content.DialogInterface;

import com.ralretro.mainmodule.utils.ToastUtils;

import app.location.LocationHelper;

class GpsCheckListener implements DialogInterface.OnClickListener {
    final GPSMapScr activity;

    GpsCheckListener(GPSMapScr activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        LocationHelper helper = new LocationHelper(activity);
        helper.stopTracking();
        if ((helper.isGpsEnabled()) && (helper.getLocation() != null)) {
            activity.myLocationPlaces = activity.getCurrentLocationPlaces();
            activity.openStreetViewOfMyLocation();
        } else {
            ToastUtils.show(activity, "Unable to get location using GPS.");
        }
    }
}

/*
 * Sets up a Street View panorama once it is ready. It registers the change listener before setting
 * the position, so the change caused by that position is also checked. The position is set from
 * the stored latitude and longitude only when the bundle is null; with a non-null bundle no
 * position is set here.
 */
package com.ralretro.gpsmap;

import android.os.Bundle;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.model.LatLng;

class StreetViewReadyCallback implements OnStreetViewPanoramaReadyCallback {
    final StreetMap activity;
    final Bundle bundle;
    final double latitude;
    final double longitude;

    StreetViewReadyCallback(StreetMap activity, Bundle bundle, double latitude, double longitude) {
        this.activity = activity;
        this.bundle = bundle;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
        streetViewPanorama.setOnStreetViewPanoramaChangeListener(new StreetViewChangeListener(this));
        if (bundle == null)
            streetViewPanorama.setPosition(new LatLng(latitude, longitude));
    }
}

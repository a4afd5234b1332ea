/*
 * Last step of the street-view chain: when the geocoding search ends, it opens street view for the
 * stored results, reaching the activity through two outer links.
 */
package com.ralretro.gpsmap;

import com.ralretro.gpsmap.net.ResultCallback;

class StreetViewCallback implements ResultCallback {
    final ChainedCallback outer;

    StreetViewCallback(ChainedCallback callback) {
        this.outer = callback;
    }

    @Override
    public void onResult(String address) {
        outer.outer.activity.openStreetViewOfMyLocation();
    }
}

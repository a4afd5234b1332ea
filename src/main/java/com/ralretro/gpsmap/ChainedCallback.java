/*
 * Second step of the street-view chain. The address handed over from the outer listener starts a
 * geocoding search, and StreetViewCallback opens street view when that search completes.
 */
package com.ralretro.gpsmap;

import com.ralretro.gpsmap.net.ResultCallback;

class ChainedCallback implements ResultCallback {
    final DismissAndShowListener outer;

    ChainedCallback(DismissAndShowListener listener) {
        this.outer = listener;
    }

    @Override
    public void onResult(String address) {
        outer.activity.searchAddress(address, new StreetViewCallback(this));
    }
}

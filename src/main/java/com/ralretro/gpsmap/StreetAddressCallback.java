/*
 * Receives the prompt's text and starts an address search; when the search completes,
 * ShowDialogCallback shows the results.
 */
package com.ralretro.gpsmap;

import com.ralretro.gpsmap.net.ResultCallback;

class StreetAddressCallback implements ResultCallback {
    final GPSMapScr scr;

    StreetAddressCallback(GPSMapScr scr) {
        this.scr = scr;
    }

    @Override
    public void onResult(String address) {
        scr.searchAddress(address, new ShowDialogCallback(this));
    }
}

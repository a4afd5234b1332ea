// Stand-in for Google Play services' OnStreetViewPanoramaReadyCallback (maps client library; the Play services app is a host these machines lack): receives a fragment's StreetViewPanorama.
package com.google.android.gms.maps;

public interface OnStreetViewPanoramaReadyCallback {
    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}

// Stand-in for Google Play services' OnMapReadyCallback (maps client library; the Play services app is a host these machines lack): receives a fragment's GoogleMap.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

// Stand-in for Google Play services' StreetViewPanoramaLocation (maps client library; the Play services app is a host these machines lack): where a panorama is and its links to neighbours.
package com.google.android.gms.maps.model;

public final class StreetViewPanoramaLocation {
    public final StreetViewPanoramaLink[] links;
    public final LatLng position;

    public StreetViewPanoramaLocation(StreetViewPanoramaLink[] links, LatLng position) {
        this.links = links;
        this.position = position;
    }
}

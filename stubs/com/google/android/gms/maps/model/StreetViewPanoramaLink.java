// Stand-in for Google Play services' StreetViewPanoramaLink (maps client library; the Play services app is a host these machines lack): a neighbouring panorama and its bearing.
package com.google.android.gms.maps.model;

public final class StreetViewPanoramaLink {
    public final String panoId;
    public final float bearing;

    public StreetViewPanoramaLink(String panoId, float bearing) {
        this.panoId = panoId;
        this.bearing = bearing;
    }
}

// Stand-in for Google Play services' BitmapDescriptor (maps client library; the Play services app is a host these machines lack): a marker image, here the hue of a default marker.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    /** Hue in degrees, [0, 360): 0 red, 120 green. */
    public float getHue() {
        // Google's BitmapDescriptor is opaque and has no getHue.
        return hue;
    }
}

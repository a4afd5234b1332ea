// Stand-in for Google Play services' Marker (maps client library; the Play services app is a host these machines lack): a marker on a GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
    /**
     * All fields are final: unlike Google's Marker, this one has no setters and no remove().
     */
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;

    /** A marker needs a position; with no icon it gets the default marker. */
    public Marker(MarkerOptions options) {
        if (options.position == null) throw new IllegalArgumentException("Marker position must be set.");
        position = options.position;
        title = options.title;
        icon = options.icon != null ? options.icon : BitmapDescriptorFactory.defaultMarker();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}

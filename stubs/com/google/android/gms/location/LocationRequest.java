// Stand-in for Google Play services' LocationRequest (location client library; the Play services app is a host these machines lack): the wanted update interval, fastest interval and accuracy; nothing here reads them.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }
}

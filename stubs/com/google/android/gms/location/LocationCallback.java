// Stand-in for Google Play services' LocationCallback (location client library; the Play services app is a host these machines lack): names a set of location updates to remove.
package com.google.android.gms.location;

/**
 * Google's has onLocationResult and onLocationAvailability to override; this has none.
 */
public class LocationCallback {
}

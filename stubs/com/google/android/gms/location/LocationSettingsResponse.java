// Stand-in for Google Play services' LocationSettingsResponse (location client library; the Play services app is a host these machines lack): the outcome of a passed settings check.
package com.google.android.gms.location;

/**
 * Google's offers getLocationSettingsStates(); this has no members.
 */
public final class LocationSettingsResponse {
}

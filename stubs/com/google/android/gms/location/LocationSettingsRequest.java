// Stand-in for Google Play services' LocationSettingsRequest (location client library; the Play services app is a host these machines lack): the location requests whose settings are checked; SettingsClient checks the providers whatever they ask.
package com.google.android.gms.location;

public final class LocationSettingsRequest {
    public static final class Builder {
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}

// Stand-in for Google Play services' Api (base client library; the Play services app is a host these machines lack): names an API a GoogleApiClient uses, such as LocationServices.API.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

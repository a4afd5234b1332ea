// Stand-in for Google Play services' ConnectionResult (base client library; the Play services app is a host these machines lack): why a client could not connect.
package com.google.android.gms.common;

public final class ConnectionResult {
    private final String errorMessage;

    /**
     * Built from a message alone; Google's ConnectionResult is built from an int status code.
     */
    public ConnectionResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

/*
 * Logs a failed Google API client connection for a LocationActivity as an error, with the result's
 * message; nothing here retries the connection.
 */
package app.location;

import androidx.annotation.NonNull;

import com.ralretro.mainmodule.utils.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    final LocationActivity activity;

    ConnectionFailedListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Utils.logWithType(activity, "LocationConnectionError", "Connection Failed: " + result.getErrorMessage(), Utils.LogType.ERROR);
    }
}

/*
 * Handles a failed location settings check started by LocationActivity. It logs the error and,
 * when the failure is resolvable, launches the system dialog that asks the user to change
 * settings.
 */
package app.location;

import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.ralretro.mainmodule.utils.Utils;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

class SettingsFailureListener implements OnFailureListener {
    final LocationActivity activity;

    SettingsFailureListener(LocationActivity activity) {
        this.activity = activity;
    }

    /**
     * If settings will any error. To ask user to change settings
     */
    @Override
    public void onFailure(@NonNull Exception e) {
        Utils.log(this.activity, "LocationSetting", "Setting error: " + e.getLocalizedMessage());
        // Failures that cannot be resolved are only logged.
        if (e instanceof ResolvableApiException) {
            /*Dialog will ask user to update settings*/
            try {
                // 529 identifies this resolution request when the result returns to the activity.
                int REQUEST_CHECK_SETTINGS_CODE = 529;
                ((ResolvableApiException) e).startResolutionForResult(this.activity, REQUEST_CHECK_SETTINGS_CODE);
            } catch (IntentSender.SendIntentException sie) {
            }
        }
    }
}

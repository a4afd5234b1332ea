/*
 * Keeps no state but the activity, and each permissions call returns a fresh Request, so the lists
 * and callbacks of separate requests never mix. The outcome of the system request reaches the
 * activity's onRequestPermissionsResult under the code passed to ask, not the callback.
 */
package app.permissions.request.api;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests: {@code with(activity).permissions(...)}, then setCallback and ask.
 */
public final class PermissionRequester {
    private final Activity activity;

    private PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    public Request permissions(String... permissions) {
        return new Request(activity, permissions);
    }

    public static final class Request {
        private final Activity activity;
        private final String[] permissions;
        private PermissionCallback callback;

        Request(Activity activity, String[] permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        public void setCallback(PermissionCallback callback) {
            this.callback = callback;
        }

        /**
         * A permission not granted that the user already refused (the system would show a
         * rationale) counts as denied and reaches the callback once; the other missing ones are
         * requested with requestCode.
         */
        public void ask(int requestCode) {
            // Example: CAMERA granted, FINE refused before, COARSE never asked gives one onDenied
            // call, then a request for COARSE alone.
            List<String> missing = new ArrayList<>();
            boolean denied = false;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    denied = true;
                } else {
                    missing.add(permission);
                }
            }
            // With no callback set, a refusal is dropped silently; the missing permissions are
            // still requested after onDenied returns.
            if (denied && callback != null) {
                callback.onDenied();
            }
            // Nothing is requested when every permission is granted or was refused before, so such
            // a set never opens the system dialog.
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
            }
        }
    }
}

/*
 * Permission callback used by askPermissions: when the requested permissions are denied, it shows
 * the given message as a toast.
 */
package app.location;

import com.ralretro.mainmodule.utils.ToastUtils;

import app.permissions.request.api.PermissionCallback;

class MessageAction extends PermissionCallback {
    final LocationActivity activity;
    final String message;

    MessageAction(LocationActivity locationActivity, String message) {
        this.activity = locationActivity;
        this.message = message;
    }

    @Override
    protected void onDenied() {
        ToastUtils.show(this.activity, message);
    }
}

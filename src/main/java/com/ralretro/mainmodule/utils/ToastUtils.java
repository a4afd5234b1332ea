/*
 * Thin wrappers over Toast.makeText that build and show a toast in one call. showToastRes takes a
 * string resource id; the other two take text.
 */
package com.ralretro.mainmodule.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts: showToast is long (status and error messages), show and showToastRes are short.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(Context context, int resId) {
        // makeText looks the id up in the context's resources, so an unknown id throws
        // Resources.NotFoundException.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Stateless static helpers: saveString writes through SharedPreferences, dpToPx scales by screen
 * density, and the log methods send messages to android.util.Log by level.
 */
package com.ralretro.mainmodule.utils;

import android.content.Context;
import android.util.Log;

/**
 * Small shared helpers: preferences, unit conversion and logging.
 */
public final class Utils {

    /** How a message is logged: ERROR as an error, SHOW_ALWAYS as information. */
    public enum LogType { ERROR, SHOW_ALWAYS }

    private Utils() {
    }

    /**
     * Saves a string in the app's preferences file, named after the package
     * ({@code context.getPackageName()}, private mode).
     */
    public static void saveString(Context context, String key, String value) {
        // apply writes in the background: readers of the same file see the value at once, but it
        // may not be on disk yet.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }

    /** Density-independent pixels to pixels on this screen. */
    public static float dpToPx(float dp, Context context) {
        // Example: 16 dp at density 2.0 gives 32.0 px, with no rounding.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Debug log. */
    public static void log(Context context, String tag, String msg) {
        // String.valueOf logs a null message as the text "null" instead of passing null to Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(Context context, String tag, String msg, LogType type) {
        logWithType(context, tag, msg, type);
    }

    public static void logWithType(Context context, String tag, String msg, LogType type) {
        // A null type falls to the else branch and is logged as information.
        if (type == LogType.ERROR) {
            Log.e(tag, String.valueOf(msg));
        } else {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logException(Context context, String tag, Exception e) {
        // A null exception message is logged as "null", with the stack trace attached.
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}

/*
 * Each init call starts another thread that fetches and saves the id again. Readers find the id in
 * preferences only after a thread has finished.
 */
package com.ralretro.mainmodule.utils;

import android.content.Context;

/**
 * Reads the advertising id off the main thread and keeps it in the app's preferences
 * (key {@link #KEY}, see {@link Utils#saveString}).
 */
public final class AdIdHelper {

    static final String KEY = "AdvertisingId";

    private AdIdHelper() {
    }

    public static void init(Context context) {
        // Only the application context goes to the thread, so no activity is held by it.
        new Thread(new AdIdFetchRunnable(context.getApplicationContext())).start();
    }
}

/*
 * Builds Play Store web Uris from a fixed base. The id part always goes through Uri.encode, so "A
 * B" becomes "A%20B".
 */
package com.ralretro.mainmodule.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Play Store web links.
 */
public final class StoreLinks {

    private static final String BASE = "https://play.google.com/store/apps/";

    private StoreLinks() {
    }

    /** The store page listing the vendor's apps. */
    public static Uri developerPage(String vendorName) {
        return Uri.parse(BASE + "developer?id=" + Uri.encode(vendorName));
    }

    /**
     * The store page of an app. Only -1 (this app, by its package name) is known.
     */
    public static Uri appPage(Context context, int appId) {
        // Callers must pass -1; anything else throws IllegalArgumentException before a Uri is
        // built.
        if (appId != -1) {
            throw new IllegalArgumentException("Unknown app id: " + appId);
        }
        return Uri.parse(BASE + "details?id=" + Uri.encode(context.getPackageName()));
    }
}

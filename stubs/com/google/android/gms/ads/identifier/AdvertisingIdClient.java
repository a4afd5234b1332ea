// Stand-in for Google Play services' AdvertisingIdClient (ads identifier library; the Play services app is a host these machines lack): a random id made once per install and kept in the app's SharedPreferences.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public final class AdvertisingIdClient {
    private static final String PREFS = "com.google.android.gms.ads.identifier", KEY = "advertising_id";

    private AdvertisingIdClient() {
    }

    /** Returns the stored id, making and saving one on first use; IOException when it can't be saved. */
    public static synchronized Info getAdvertisingIdInfo(Context context) throws IOException {
        // Works on any thread and needs no Play services; Google's getAdvertisingIdInfo throws
        // IllegalStateException when called on the main thread.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            if (!prefs.edit().putString(KEY, id).commit())
                throw new IOException("Could not save the advertising id.");
        }
        return new Info(id);
    }

    public static final class Info {
        private final String id;

        private Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}

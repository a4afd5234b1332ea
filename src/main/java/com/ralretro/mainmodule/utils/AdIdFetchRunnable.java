/*
 * Runs on the thread that AdIdHelper.init starts; the id is stored under AdIdHelper.KEY through
 * Utils.saveString.
 */
package com.ralretro.mainmodule.utils;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Fetches the advertising id (a blocking call) and saves it; a failure is only logged.
 */
class AdIdFetchRunnable implements Runnable {
    final Context context;

    AdIdFetchRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Catching Exception covers Play services being missing or failing, so the thread ends
        // quietly and nothing is saved.
        try {
            String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            Utils.saveString(context, AdIdHelper.KEY, id);
        } catch (Exception e) {
            Utils.logException(context, "AdvertisingId", e);
        }
    }
}

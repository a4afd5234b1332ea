// Stand-in for Google Play services' InterstitialAd (ads client library; the Play services app is a host these machines lack): loads on the main thread without any network, counts each showing, then reports it closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loading, loaded;
    private int showCount;

    public InterstitialAd(Context context) {
    }

    /**
     * The ID is dropped here; the real InterstitialAd throws on loadAd unless one was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Completes later on the main thread with onAdLoaded. */
    public void loadAd(AdRequest request) {
        loading = true;
        main.post(() -> {
            loading = false;
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Does nothing unless loaded. A shown ad is used up; onAdClosed follows on the main thread. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        showCount++;
        main.post(() -> {
            if (listener != null) listener.onAdClosed();
        });
    }

    /** How many times an ad has been shown. */
    public int getShowCount() {
        // The real InterstitialAd has no such counter.
        return showCount;
    }
}

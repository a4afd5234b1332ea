// Stand-in for Google Play services' AdListener (ads client library; the Play services app is a host these machines lack): ad events, each empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}

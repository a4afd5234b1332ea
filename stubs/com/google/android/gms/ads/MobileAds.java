// Stand-in for Google Play services' MobileAds (ads client library; the Play services app is a host these machines lack): nothing to start, as ads here load locally with no network.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Empty here; Google's initialize starts the Mobile Ads SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}

/*
 * Copies the subclass-facing option fields onto inherited state just before the inherited code
 * reads it: trackLocation in onCreate, and the ad fields in every onResume and onBackPressed, each
 * ahead of the super call. It also adapts two inherited hooks to its own abstract ones:
 * configureInterstitial forwards to setupInterstitialAd and showExitDialog to showAppName.
 */
package common.base.android.app;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import app.location.LocationActivity;

/**
 * Base of the app's screens. Subclasses set the option fields below; each is handed on to its
 * working counterpart in LocationActivity and BaseAdActivity.
 */
public abstract class PermissionActivity extends LocationActivity {
    /**
     * Read only by checkPermissions; off by default, so nothing is asked unless a subclass turns
     * it on.
     */
    protected boolean requestPermissionsOnStart;
    /**
     * On unless a screen turns it off: every screen that calls loadBannerAd wants its banner.
     */
    protected boolean showBannerAd = true;
    /**
     * Off by default; while it is off, showStartAd and showBackAd are both false whatever
     * adPosition is.
     */
    protected boolean showInterstitialAd;
    /**
     * Copied to locationEnabled, so it must be set before super.onCreate.
     */
    protected boolean trackLocation;
    /**
     * Where the interstitial shows: 1 on start, 2 on back press.
     */
    protected int adPosition = 1;
    /**
     * Show the interstitial on every Nth start or back press; 1 means every time.
     */
    protected int adFrequency = 1;

    public abstract void setupInterstitialAd(InterstitialAd ad);

    public abstract void showAppName();

    @Override
    public void configureInterstitial(InterstitialAd interstitial) {
        setupInterstitialAd(interstitial);
    }

    @Override
    public void showExitDialog() {
        showAppName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        locationEnabled = trackLocation;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Runs before super.onResume so the inherited start-ad check sees the current values.
        applyAdOptions();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        applyAdOptions();
        super.onBackPressed();
    }

    /**
     * The ad options are applied where they are read, since a subclass may set them after
     * onCreate.
     */
    private void applyAdOptions() {
        // Example: showInterstitialAd true, adPosition 2 and adFrequency 3 give showStartAd false,
        // showBackAd true and both counters 3. An adPosition other than 1 or 2 turns both ads off.
        showStartAd = showInterstitialAd && adPosition == 1;
        showBackAd = showInterstitialAd && adPosition == 2;
        startCheckAfter = adFrequency;
        backCheckAfter = adFrequency;
    }

    /**
     * Loads the banner when showBannerAd is set; otherwise the banner view is hidden.
     */
    protected void loadBannerAd(int adViewId) {
        // When showBannerAd is off, the layout must contain adViewId, or findViewById returns null
        // and the call throws.
        if (showBannerAd)
            loadBanner(adViewId);
        else
            findViewById(adViewId).setVisibility(View.GONE);
    }

    /**
     * Asks for the permissions only when requestPermissionsOnStart is set. The message is shown
     * when the user has refused them.
     */
    public void checkPermissions(String message, String... permissions) {
        // When the flag is off, nothing is asked and the message goes unused.
        if (requestPermissionsOnStart)
            askPermissions(message, permissions);
    }
}

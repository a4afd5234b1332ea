/*
 * Supplies the ad and toast hooks that the permission base activity calls, taking the ad unit, ads
 * app id and app name from string resources. GPSMapScr and StreetMap inherit these hooks.
 */
package com.ralretro.gpsmap;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import com.ralretro.mainmodule.utils.ToastUtils;

import common.base.android.app.PermissionActivity;

public class BaseAdActivity extends PermissionActivity {
    @Override
    public void setupInterstitialAd(InterstitialAd interstitial) {
        interstitial.setAdUnitId(getString(R.string.fullscr_ad));
    }

    @Override
    public void initAds() {
        MobileAds.initialize(this, getString(R.string.app_id));
    }

    @Override
    public void showAppName() {
        ToastUtils.showToastRes(this, R.string.app_name);
    }
}

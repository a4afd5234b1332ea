/*
 * Street-view screen. It reads the target latitude and longitude from the extras set by GPSMapScr,
 * each defaulting to 0 when absent, and hands them to StreetViewReadyCallback.
 */
package com.ralretro.gpsmap;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;

public class StreetMap extends BaseAdActivity {
    
    private SupportStreetViewPanoramaFragment streetViewFragment;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_gpsmap_panorma);

        showInterstitialAd = true;
        adPosition = 2;

        Intent intent = this.getIntent();
        double latitude = intent.getDoubleExtra("<<LATITUDE>>", 0);
        double longitude = intent.getDoubleExtra("<<LONGITUDE>>", 0);
        streetViewFragment = (SupportStreetViewPanoramaFragment) getSupportFragmentManager().findFragmentById(R.id.streetMap);
        // The panorama arrives asynchronously, so positioning at these coordinates happens in the
        // callback, not here.
        streetViewFragment.getStreetViewPanoramaAsync(new StreetViewReadyCallback(this, savedInstanceState, latitude, longitude));

        loadBannerAd(R.id.adView);
    }
}

/*
 * Watches Street View position changes. A change with no location, or with null links, shows a
 * toast asking for another place and finishes the Street View activity. A location that has links
 * returns at once and leaves the view open.
 */
package com.ralretro.gpsmap;

import com.ralretro.mainmodule.utils.ToastUtils;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

class StreetViewChangeListener implements StreetViewPanorama.OnStreetViewPanoramaChangeListener
{
    final StreetViewReadyCallback owner;

    StreetViewChangeListener(StreetViewReadyCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onStreetViewPanoramaChange(StreetViewPanoramaLocation streetViewPanoramaLocation) {
        if ((streetViewPanoramaLocation != null) && (streetViewPanoramaLocation.links != null)) {
            return;
        }
        ToastUtils.show(owner.activity, "This location not available for Street View, Please try another...");
        owner.activity.finish();
    }
}

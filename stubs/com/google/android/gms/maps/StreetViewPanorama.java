// Stand-in for Google Play services' StreetViewPanorama (maps client library; the Play services app is a host these machines lack): keeps its position and reports each new one to its change listener; shows no imagery.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public final class StreetViewPanorama {
    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(StreetViewPanoramaLocation location);
    }

    private OnStreetViewPanoramaChangeListener listener;
    private StreetViewPanoramaLocation location;

    StreetViewPanorama() {
    }

    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        this.listener = listener;
    }

    /** Moves to position, then reports it (no neighbouring panoramas known) on the main thread. */
    public void setPosition(LatLng position) {
        // Any point succeeds here, exactly where asked; Google's snaps to a nearby panorama and
        // reports a null location when there is none.
        StreetViewPanoramaLocation moved = new StreetViewPanoramaLocation(new StreetViewPanoramaLink[0], position);
        location = moved;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onStreetViewPanoramaChange(moved);
        });
    }

    /** Null until setPosition. */
    public StreetViewPanoramaLocation getLocation() {
        return location;
    }
}

// Stand-in for Google Play services' SupportStreetViewPanoramaFragment (maps client library; the Play services app is a host these machines lack): an AndroidX fragment holding one StreetViewPanorama, shown as a plain dark area.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportStreetViewPanoramaFragment extends Fragment {
    private final StreetViewPanorama panorama = new StreetViewPanorama();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(0xff404850);
        return view;
    }

    /** Hands this fragment's panorama to the callback on the main thread. */
    public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        // Any thread may call this; Google's getStreetViewPanoramaAsync must be called from the
        // main thread.
        new Handler(Looper.getMainLooper()).post(() -> callback.onStreetViewPanoramaReady(panorama));
    }
}

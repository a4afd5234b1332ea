// Stand-in for Google Play services' AdView (ads client library; the Play services app is a host these machines lack): a banner that, once loaded without any network, shows the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private final TextView label;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        // attrs reach only FrameLayout; the real AdView also reads its ad size and unit ID from
        // them and throws on loadAd if either is unset.
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Shows the banner and reports onAdLoaded on the main thread, unless destroyed first. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            label.setText("Ad");
            if (listener != null) listener.onAdLoaded();
        });
    }

    /** There is no refresh cycle to stop or restart. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        label.setText("");
    }
}

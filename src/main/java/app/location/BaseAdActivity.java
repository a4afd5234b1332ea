/*
 * Manages ads for the activities built on it: one interstitial shared by all of them, an optional
 * banner, and ad-gated back handling, plus share and store helpers. onCreate sets up per-class
 * SharedPreferences, calls the subclass's initAds, creates the static interstitial if none exists,
 * and starts loading it. Subclasses call loadBanner from initAds. Start and back interstitials are
 * gated by shouldShowInterstitial, a stored per-class counter that allows a show every
 * startCheckAfter or backCheckAfter calls. The banner is forwarded pause, resume and destroy, and
 * the activity that created the shared interstitial clears it at destroy.
 */
package app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralretro.mainmodule.utils.AdIdHelper;
import com.ralretro.mainmodule.utils.SignatureUtils;
import com.ralretro.mainmodule.utils.StoreLinks;
import com.ralretro.mainmodule.utils.ToastUtils;
import com.ralretro.mainmodule.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.base.core.StringResources;
import app.base.core.view.RouteSummaryView;

public abstract class BaseAdActivity extends AppCompatActivity {

    /**
     * Static, so one interstitial is created, configured and loaded for every subclass. onCreate
     * builds it only while it is still null; the activity that built it releases it at destroy.
     */
    protected static InterstitialAd interstitialAd;
    /**
     * Set in the activity that built interstitialAd, whose listener holds that activity.
     */
    private boolean ownsInterstitial;
    /**
     * Banner found by loadBanner; it stays null when no banner is loaded, so the lifecycle methods
     * check it before forwarding pause, resume and destroy.
     */
    private AdView adView;

    /*Booleans*/
    protected boolean useExitDialog = false;
    /**
     * Set on the first back press; the next press skips the dialog and ad and goes straight to the
     * default back handling, so after an exit dialog a second press leaves.
     */
    private boolean backPressedOnce;
    /**
     * Show intervals for back and start interstitials: shouldShowInterstitial allows a show on
     * every Nth call, so 1 means every call and 3 means every third.
     */
    protected int backCheckAfter = 1, startCheckAfter = 1;
    /**
     * Limits the start interstitial to one attempt per activity instance; it is set even when
     * showInterstitial found no loaded ad.
     */
    private boolean startAdShown;
    /**
     * Both default to false, so no start or back interstitial is shown unless a subclass opts in.
     */
    protected boolean showStartAd, showBackAd;


    /*SharePreferences*/
    private SharedPreferences.Editor prefsEditor;
    /**
     * Preferences file named after the concrete class, holding the start and back counters; it is
     * set in onCreate, so shouldShowInterstitial must not run before that.
     */
    private SharedPreferences prefs;

    /**
     * Builds the request used for both the interstitial and the banner, tagged with one keyword.
     * The app's signing signature is compared with a fixed value to choose which of two
     * test-device ids to add; if getting or logging the signature throws, the request is built
     * with no test device.
     */
    private AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder().addKeyword("sporting goods");
        try {
            String signature = SignatureUtils.getSignature(this);
            Utils.log(this, "Signature", "Signature: " + signature);
            if ("3082037f30820267a0030201020204754c6e34300d06092a864886f70d01010b0500306f310b300906035504061302494e310b3009060355040813025550310e300c060355040713054e6f69646131163014060355040a130d4c6f676963476174654170707331163014060355040b130d4c6f6769634761746541707073311330110603550403130a4c6f67696320476174653020170d3134303331383130303334315a180f33303133303731393130303334315a306f310b300906035504061302494e310b3009060355040813025550310e300c060355040713054e6f69646131163014060355040a130d4c6f676963476174654170707331163014060355040b130d4c6f6769634761746541707073311330110603550403130a4c6f676963204761746530820122300d06092a864886f70d01010105000382010f003082010a0282010100b55e23b4f2448e7e4358ae8e668f3ca55f2107f8d80f8639d0827ab7a33ff3e6fc8ea662f39a631869798984a66298a6582cc2450f54dcafcbf89a48ffd4c62db6da09cd932c0b4cda3d622971eb6aa5f8a8009864a944aa4747da5a9d08a2ac90ac5d5def4fa51986c508aee14963d40178057dc25dc816324b189b1d8a70967188fbcfd0beb22c262849cb85bbc14402d437552f6b51a2679befb6e9db7c6d82896993a5a43e30e47727e0cf5403ebfbf557ae2058a3504b48e48b1b91a151e438df74e554a69cadab41b8fb3e73fbb0e05438667ad7ee989e74e666fa24f019214ab0844b50cbc579cf900d25759e90fb7fc5fe4bf844b4f3a84eceb4e4d10203010001a321301f301d0603551d0e0416041471ad8b924a5e574f79350a87fd31d50871a3b95d300d06092a864886f70d01010b050003820101001a29fff731e424c83405272073dcdec8ecb050f7d9c649c63d3ab3477e481ddfcf241ec67c8937599139d774e45f85a85a0d62b13c9a5d1473b45e0c857bb8d5840316dabbd4f749843a4b346185cd33149dfc8152131800a524d3a891a70a6c17a764ab9506e361538a279799c1809c45939f463d51a2cd256e9cbadf8540ad5762d5b6cc04b3628f807e52d73215bf1c4cb826938d6454cb571dc103b757ab15485eb555add2f6a47091786eccaa1ab776a0400312797a178701af97c10fab071b4219b8850c2f1b72cac9ebf26064e6b0bd785f0ec686f57beb24498d1c0abd81d8f6d2df093112c3d122540236c9d533be1e590f27a838ca9f7bbf017e78".equals(signature))
                builder.addTestDevice("43F6025196E716F3379F50A63C68E343");
            else
                builder.addTestDevice("F6180FA696D17501BD61F17030D45A8D");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.build();
    }

    /**
     * Called by onBackPressed on the first press when the exit dialog applies; the back press is
     * not passed on there, so the dialog decides what happens next.
     */
    public abstract void showExitDialog();

    /**
     * Configure interstitial only
     *
     * @param interstitial
     */
    public abstract void configureInterstitial(InterstitialAd interstitial);

    /**
     * Init Ads inside {@code onCreate} in every {@code Activity}
     */
    public abstract void initAds();

    /*Load interstitial*/
    @SuppressLint("MissingPermission")
    private void loadInterstitial() {
        // Skipping the request while one is in flight keeps a load from onCreate and one from the
        // listener from overlapping.
        if (interstitialAd != null && !interstitialAd.isLoading())
            interstitialAd.loadAd(buildAdRequest());
    }

    /**
     * Returns whether an ad was actually shown; a missing or unloaded ad returns false and nothing
     * is queued for later.
     */
    public boolean showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

    public void moreApps(View view) {
        try {
            Uri uri = StoreLinks.developerPage(getString(StringResources.vendor_name));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            // Failures, such as no app being able to open the store link, are shown to the user as
            // a toast instead of crashing.
            ToastUtils.show(this, e.getMessage());
        }
    }

    /**
     * Check whether user has enable whether {@code useExitDialog}
     * is set to {@code true} already
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        backPressedOnce = true;

        RouteSummaryView summaryView = new RouteSummaryView(this);
        // The exit dialog is used only when the subclass enables it and the summary view is
        // available and was not shown before; otherwise the back ad may show and the activity goes
        // back at once.
        if (useExitDialog && !summaryView.wasDisplayed() && summaryView.isAvailable()) {
            showExitDialog();
        } else {
            // The back counter advances only when showBackAd is on, because it is checked first;
            // an unloaded ad is skipped without blocking the back press.
            if (showBackAd && shouldShowInterstitial(false) && interstitialAd != null && interstitialAd.isLoaded())
                interstitialAd.show();
            super.onBackPressed();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdIdHelper.init(this);

        /*Initialize SharedPreferences*/
        prefs = getSharedPreferences(getClass().getCanonicalName(), MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // initAds runs before the interstitial exists, so subclasses set flags and load banners
        // there, while interstitial setup belongs in configureInterstitial.
        initAds();

        /*Loading Interstitial*/
        if (interstitialAd == null) {
            // Built only when no shared ad exists. configureInterstitial sets it up before the
            // listener is attached and the first load starts.
            interstitialAd = new InterstitialAd(this);
            configureInterstitial(interstitialAd);
            interstitialAd.setAdListener(new InterstitialAdListener(interstitialAd));
            ownsInterstitial = true;
        }
        // Runs for every activity, so a later activity reuses the shared ad and starts a load only
        // if none is in progress.
        loadInterstitial();
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        // The shared ad must not keep its destroyed creator alive; the next onCreate builds one.
        if (ownsInterstitial)
            interstitialAd = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!startAdShown && showStartAd) {
            // The start ad shows only when the stored start counter allows it; with
            // startCheckAfter 2, the first resume in a cycle passes and the second shows.
            if (shouldShowInterstitial(true)) {
                showInterstitial();
                startAdShown = true;
            }
        }

        if (adView != null)
            adView.resume();
    }

    /**
     * It should be called under {@code initAds} method with adView
     * @param adViewId
     */
    @SuppressLint("MissingPermission")
    protected void loadBanner(int adViewId) {
        AdRequest adRequest = buildAdRequest();
        // Any exception, for example when the id is not in the layout or is not an AdView, is
        // swallowed and leaves the banner space blank.
        try {
            adView = findViewById(adViewId);
            adView.setAdListener(new BannerAdListener(adView));
            adView.loadAd(adRequest);
        } catch (Exception e) {  /*if exception show blank add space*/}
    }

    public void shareApp(Context context, String name) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/html");
        i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(StringResources.sub_new_app) + name);
        // The body embeds the store page link from StoreLinks.appPage, and the app name appears in
        // both the subject and the body.
        i.putExtra(Intent.EXTRA_TEXT, "Hey just check it out my new Application '" + name + "'\n\nJust click on below link.\n\n" + StoreLinks.appPage(context,-1).toString());
        startActivity(Intent.createChooser(i, "Share Application"));
    }

    public void shareApp(Context context, int nameId) {
        // Resolves the string resource and delegates to the String overload.
        shareApp(context,context.getString(nameId));
    }

    /**
     * Reads the per-class counter (default 1) for start or back, decides, then writes the next
     * value. With checkAfter 3: a stored 1 gives no show and stores 2, a 2 gives no show and
     * stores 3, and a 3 shows and resets to 1. With checkAfter 1, every call shows and 1 is stored
     * again.
     */
    private boolean shouldShowInterstitial(boolean forStart) {
        boolean canDisplay = false;
        String key = getClass().getSimpleName() + (forStart ? "_START" : "_BACK"), forStr = forStart ? "Start" : "Back";
        int count = prefs.getInt(key, 1), checkAfter = forStart ? startCheckAfter : backCheckAfter, nextCount = 1, baseCount = count;
        if (count % checkAfter == 0) {
            canDisplay = true;
            baseCount = 0;
        }

        Utils.log(this, "" + getClass().getSimpleName() + "->ShowFullScr-1", "For: " + forStr + ", count: " + count + ", checkAfter: " + checkAfter + ", canDisplay: " + canDisplay);

        // Increments while the count is below checkAfter; otherwise it restarts at 1.
        prefsEditor.putInt(key, count < checkAfter ? (baseCount + nextCount) : nextCount);
        // commit writes synchronously, so the new count is saved before the decision is returned.
        prefsEditor.commit();

        return canDisplay;
    }

    private class InterstitialAdListener extends AdListener {
        private InterstitialAd ad;

        public InterstitialAdListener(InterstitialAd ad) {
            this.ad = ad;
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Reloads after each close so the shared ad is ready for the next show.
            loadInterstitial();
        }

        @Override
        public void onAdFailedToLoad(int err) {
            super.onAdFailedToLoad(err);
            // Only a no-fill error triggers an immediate retry; other errors leave the ad unloaded
            // until onCreate calls loadInterstitial again.
            if (err == AdRequest.ERROR_CODE_NO_FILL)
                loadInterstitial();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }
    }

    private class BannerAdListener extends AdListener {
        private final AdView adView;

        public BannerAdListener(AdView adv) {
            adView = adv;
        }

        @Override
        public void onAdFailedToLoad(int err) {
            super.onAdFailedToLoad(err);
            // A failed banner is removed from the layout so it takes no space; a later successful
            // load makes it visible again.
            adView.setVisibility(View.GONE);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            adView.setVisibility(View.VISIBLE);
        }
    }
}

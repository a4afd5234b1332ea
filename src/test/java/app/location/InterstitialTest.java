/*
 * Robolectric tests of the interstitial kept in the static BaseAdActivity.interstitialAd, each
 * starting from a null ad so that show counts from earlier tests don't carry over. They check that
 * the map screen shows the ad on the fourth start, that recreating it builds a new ad object, and
 * that StreetMap shows its banner and shows the ad on back, not on start.
 */
package app.location;

import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.ralretro.gpsmap.AppTestBase;
import com.ralretro.gpsmap.GPSMapScr;
import com.ralretro.gpsmap.R;
import com.ralretro.gpsmap.StreetMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

public class InterstitialTest extends AppTestBase {
    @Before
    public void clearSharedAd() {
        BaseAdActivity.interstitialAd = null;
    }

    @Test
    public void mapScreenShowsStartAdOnFourthStart() {
        // The count stays 0 for starts 1 to 3 and reaches 1 on the fourth, so the same ad object
        // keeps counting across separate launches.
        for (int start = 1; start <= 4; start++) {
            launch();
            idle();
            assertEquals(start == 4 ? 1 : 0, BaseAdActivity.interstitialAd.getShowCount());
        }
    }

    @Test
    public void recreatedMapScreenBuildsNewAdInsteadOfKeepingDestroyedOne() {
        // setup runs create, start and resume, so the first ad exists before recreate.
        ActivityController<GPSMapScr> screen = Robolectric.buildActivity(GPSMapScr.class).setup();
        InterstitialAd first = BaseAdActivity.interstitialAd;
        screen.recreate();
        assertNotNull(BaseAdActivity.interstitialAd);
        assertNotSame(first, BaseAdActivity.interstitialAd);
    }

    @Test
    public void streetMapShowsBannerAndAdOnBackNotStart() {
        launch();
        // Waits for the ad to load before StreetMap starts, so the back-press check doesn't depend
        // on load timing.
        waitFor(() -> BaseAdActivity.interstitialAd.isLoaded());
        StreetMap street = Robolectric.buildActivity(StreetMap.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, street.findViewById(R.id.adView).getVisibility());
        assertEquals(0, BaseAdActivity.interstitialAd.getShowCount());

        // Called directly: the count rises at once, with no looper idling.
        street.onBackPressed();
        assertEquals(1, BaseAdActivity.interstitialAd.getShowCount());
    }
}

/*
 * Checks GPSMapScr's state at launch (title, one marker, visible banner), that LogActivity shows
 * its logs extra, and that onActivityResult toasts only for one request code.
 */
package com.ralretro.gpsmap;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MainScreenTest extends AppTestBase {
    @Test
    public void opensFromLauncherWithTitleMarkerAndBanner() {
        GPSMapScr screen = launch();

        assertEquals("GPS Map and Route Finder", screen.getTitle().toString());
        assertEquals(1, screen.map.getMarkers().size());
        // The only marker at launch sits here, before any fix or search has added one.
        assertEquals(new LatLng(53.551, 9.993), screen.map.getMarkers().get(0).getPosition());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void logActivityShowsLogsExtra() {
        Intent intent = new Intent(app(), LogActivity.class).putExtra("logs", "line one\nline two");
        LogActivity activity = Robolectric.buildActivity(LogActivity.class, intent).setup().get();

        assertEquals("line one\nline two", ((TextView) activity.findViewById(R.id.tvLog)).getText().toString());
    }

    @Test
    public void uploadResultToastOnlyForItsRequestCode() {
        GPSMapScr screen = launch();
        // Clears the toasts from launch, so the null check below sees only what
        // onActivityResult(12, ...) produced.
        ShadowToast.reset();

        screen.onActivityResult(12, 0, null);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Only this request code together with RESULT_OK gives the upload toast.
        screen.onActivityResult(40606037, android.app.Activity.RESULT_OK, null);
        assertEquals("Upload photo successfully.", ShadowToast.getTextOfLatestToast());
    }
}

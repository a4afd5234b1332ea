/*
 * Drives GPSMapScr's route feature: direction() opens the form, fills both address fields and
 * presses OK, and assertRoute() waits for a showing dialog titled Route before it checks the
 * markers, the polyline and the summary view. The tests cover one match per address twice in the
 * same visit, a chooser for an address with several matches, an empty destination, and a pair with
 * no route.
 */
package com.ralretro.gpsmap;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.base.core.view.RouteSummaryView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DirectionTest extends AppTestBase {
    static final String KEHRWIEDER = "Kehrwieder 5, 20457 Hamburg, Germany";
    static final String WALLRING = "Marseiller Strasse 7, 20355 Hamburg, Germany";

    private static AlertDialog direction(GPSMapScr screen, String source, String destination) {
        // With a null view the form opens, and latest() must return it for the two EditText
        // lookups below to work.
        screen.getDirection(null);
        AlertDialog form = latest();
        ((EditText) form.findViewById(R.id.efSourceAddress)).setText(source);
        ((EditText) form.findViewById(R.id.efDestinationAddress)).setText(destination);
        press(form, AlertDialog.BUTTON_POSITIVE);
        return form;
    }

    private static void assertRoute(GPSMapScr screen, String start, String end) {
        // Polled because the route arrives later; requiring isShowing keeps a dismissed Route
        // dialog from an earlier request from passing.
        waitFor(() -> "Route".equals(title(latest())) && latest().isShowing());
        List<Marker> markers = screen.map.getMarkers();
        // Exactly two, so neither the launch marker nor the markers of an earlier route may
        // remain; index 0 is the start and index 1 the end.
        assertEquals(2, markers.size());
        assertEquals(start, markers.get(0).getTitle());
        // Hue 120 is green and hue 0 is red on the Maps hue scale, and a tolerance of 0 demands
        // those exact values.
        assertEquals(120f, markers.get(0).getIcon().getHue(), 0);
        assertEquals(end, markers.get(1).getTitle());
        assertEquals(0f, markers.get(1).getIcon().getHue(), 0);
        assertEquals(1, screen.map.getPolylines().size());
        List<LatLng> line = screen.map.getPolylines().get(0).getPoints();
        assertEquals(Color.BLUE, screen.map.getPolylines().get(0).getColor());
        assertEquals(markers.get(0).getPosition(), line.get(0));
        assertEquals(markers.get(1).getPosition(), line.get(line.size() - 1));
        assertTrue(new RouteSummaryView(screen).wasDisplayed());
    }

    @Test
    public void oneMatchEachDrawsBlueRouteGreenStartRedEndAgainInSameVisit() {
        GPSMapScr screen = launch();
        direction(screen, "Kehrwieder", "Wallring");
        assertRoute(screen, KEHRWIEDER, WALLRING);
        // Closed so the second request starts from the map, and only its own Route dialog can
        // satisfy assertRoute.
        latest().dismiss();

        direction(screen, "Marseiller", "Kehrwieder");
        assertRoute(screen, WALLRING, KEHRWIEDER);
    }

    @Test
    public void severalMatchesChooserDrawsCheckedPair() {
        GPSMapScr screen = launch();
        direction(screen, "Harbour", "Kehrwieder");
        waitFor(() -> "Select Address.".equals(title(latest())));
        // The chooser is a ScrollView whose one child holds the source group wrapper at index 1,
        // the destination wrapper at 3 and the confirming view at 4; reordering that layout breaks
        // these lookups.
        LinearLayout layout = (LinearLayout) ((ScrollView) shadowOf(latest()).getView()).getChildAt(0);
        RadioGroup sources = (RadioGroup) ((ViewGroup) layout.getChildAt(1)).getChildAt(0);
        RadioGroup destinations = (RadioGroup) ((ViewGroup) layout.getChildAt(3)).getChildAt(0);
        assertEquals(2, sources.getChildCount());
        assertEquals(1, destinations.getChildCount());

        sources.getChildAt(1).performClick();
        destinations.getChildAt(0).performClick();
        layout.getChildAt(4).performClick();
        assertRoute(screen, "Australiastrasse 50, 20457 Hamburg, Germany", KEHRWIEDER);
    }

    @Test
    public void emptyDestinationToastsAndReopensForm() {
        GPSMapScr screen = launch();
        // The empty field is caught before any lookup: a toast appears, and a new form is shown
        // rather than the old one.
        AlertDialog form = direction(screen, "Kehrwieder", "");
        assertEquals("Destination address can not be empty.", ShadowToast.getTextOfLatestToast());
        assertNotSame(form, latest());
        assertEquals("Get path b/w two addresses.", title(latest()));
        assertTrue(latest().isShowing());
    }

    @Test
    public void tooFarApartToastsRouteNotFound() {
        GPSMapScr screen = launch();
        direction(screen, "Kehrwieder", "Lisbon");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Route could not found. You might tring too long path.", ShadowToast.getTextOfLatestToast());
        // No polyline and a hidden progress dialog show that the failure left no partial route
        // behind.
        assertTrue(screen.map.getPolylines().isEmpty());
        assertFalse(screen.progressDialog.isShowing());
    }
}

/*
 * Covers address search on GPSMapScr through the search bar and through the findAddress dialog,
 * plus the result Geocoder gives on failure. A found address becomes a second marker beside the
 * launch marker, and assertMarker polls for it. Several matches go through a chooser list, while
 * no match or an empty entry reopens the input dialog.
 */
package com.ralretro.gpsmap;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.SearchView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ralretro.gpsmap.net.Geocoder;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchAddressTest extends AppTestBase {
    static final String INPUT = "Input MyLocation for Street Map.";

    /**
     * Submitting with true fires the query listener as if the user pressed search.
     */
    private static void search(GPSMapScr screen, String text) {
        ((SearchView) screen.findViewById(R.id.btn_search_address)).setQuery(text, true);
    }

    private static void assertMarker(GPSMapScr screen, String address, LatLng position) {
        // Polled because the lookup finishes later; the new marker follows the launch marker at
        // index 1.
        waitFor(() -> screen.map.getMarkers().size() == 2);
        Marker marker = screen.map.getMarkers().get(1);
        assertEquals(address, marker.getTitle());
        assertEquals(position, marker.getPosition());
    }

    @Test
    public void searchBarOneMatchPutsMarker() {
        GPSMapScr screen = launch();
        search(screen, "Kehrwieder");
        assertMarker(screen, "Kehrwieder 5, 20457 Hamburg, Germany", new LatLng(53.5437, 9.9872));
    }

    @Test
    public void searchBarSeveralMatchesChooserRowPutsThatMarker() {
        GPSMapScr screen = launch();
        search(screen, "Harbour");
        waitFor(() -> "Select Address".equals(title(latest())));
        AlertDialog chooser = latest();
        assertEquals(2, chooser.getListView().getCount());

        // Position 1 picks the second row, which the assertion expects to be Australiastrasse.
        chooser.getListView().performItemClick(null, 1, 1);
        assertMarker(screen, "Australiastrasse 50, 20457 Hamburg, Germany", new LatLng(53.5284, 9.9691));
    }

    @Test
    public void searchBarNoMatchToastsAndReopensInput() {
        GPSMapScr screen = launch();
        search(screen, "Atlantis");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("MyLocation could not found. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(INPUT, title(latest()));
        assertTrue(latest().isShowing());
        // Only the launch marker is left, because a failed search adds none.
        assertEquals(1, screen.map.getMarkers().size());
    }

    @Test
    public void findAddressEmptyReopensInputThenSearches() {
        GPSMapScr screen = launch();
        screen.findAddress(null);
        AlertDialog first = latest();
        assertEquals(INPUT, title(first));
        // Pressing OK with the field empty must replace this dialog with a new input dialog
        // instead of searching.
        press(first, AlertDialog.BUTTON_POSITIVE);

        AlertDialog again = latest();
        assertNotSame(first, again);
        assertEquals(INPUT, title(again));
        assertTrue(again.isShowing());
        ((EditText) shadowOf(again).getView()).setText("Kehrwieder");
        press(again, AlertDialog.BUTTON_POSITIVE);
        assertMarker(screen, "Kehrwieder 5, 20457 Hamburg, Germany", new LatLng(53.5437, 9.9872));
    }

    @Test
    public void geocoderGivesNullWhenRequestFails() throws Exception {
        // A single-space address must give null.
        assertNull(Geocoder.geocodeAddress(app(), " "));
        int port;
        // Port 0 gets a free port from the system, and closing the socket leaves nothing listening
        // there, so the request below is refused and the geocoder must return null rather than
        // throw.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("maps.api.url", "http://127.0.0.1:" + port + "/maps/api/");
        assertNull(Geocoder.geocodeAddress(app(), "Kehrwieder"));
    }
}

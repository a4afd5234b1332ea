/*
 * Covers the nearby-places flow: openPlaces gives a GPS fix, launches GPSMapScr, calls places and
 * builds the PlacesListActivity it started. search clicks a place type by list position and waits
 * until the places list has an adapter or the activity finishes. The tests check the cafe list and
 * its details screen, a type with nothing in range, an unknown details reference, and a stored
 * radius changing the count.
 */
package com.ralretro.gpsmap.nearestplaces;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralretro.gpsmap.AppTestBase;
import com.ralretro.gpsmap.GPSMapScr;
import com.ralretro.gpsmap.R;
import com.ralretro.gpsmap.nearestplaces.adapters.PlaceDetailsTask;
import com.ralretro.gpsmap.nearestplaces.prefs.SearchRadiusStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlacesTest extends AppTestBase {
    /**
     * These are positions in the place-type list, so they break if that list's order changes.
     */
    private static final int CAFE = 6, ZOO = 27;

    private static PlacesListActivity openPlaces() {
        gps(true, 53.551, 9.993);
        GPSMapScr screen = launch();
        screen.places(null);
        return Robolectric.buildActivity(PlacesListActivity.class, started(PlacesListActivity.class)).setup().get();
    }

    private static ListView search(PlacesListActivity activity, int type) {
        ListView types = activity.findViewById(R.id.lvPlaceTypes);
        types.performItemClick(null, type, 0);
        ListView places = activity.findViewById(R.id.lvPlaces);
        // Either outcome ends the wait, because an empty result finishes the activity instead of
        // setting an adapter.
        waitFor(() -> places.getAdapter() != null || activity.isFinishing());
        return places;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cafeListShowsNamesAndIconsAndOpensDetails() {
        PlacesListActivity activity = openPlaces();
        ListView places = search(activity, CAFE);

        assertEquals(4, places.getAdapter().getCount());
        // The adapter count is known at once, but rows exist only once laid out, so this waits for
        // all four.
        waitFor(() -> places.getChildCount() == 4);
        for (int i = 0; i < 4; i++) {
            ImageView logo = places.getChildAt(i).findViewById(R.id.logo);
            // Icons load later, and a BitmapDrawable shows that each one has arrived.
            waitFor(() -> logo.getDrawable() instanceof BitmapDrawable);
        }
        assertEquals("Town Hall Coffee House", ((TextView) places.getChildAt(0).findViewById(R.id.label)).getText().toString());

        places.performItemClick(places.getChildAt(0), 0, 0);
        PlaceDetailsActivity shown = Robolectric.buildActivity(PlaceDetailsActivity.class, started(PlaceDetailsActivity.class)).setup().get();
        assertEquals("Town Hall Coffee House", text(shown, R.id.tvName));
        assertEquals("Rathausmarkt 1, 20095 Hamburg, Germany", text(shown, R.id.tvAddress));
        assertEquals("+49 40 5550 1001", text(shown, R.id.tvPhone));
        assertEquals("53.5505, 9.9928", text(shown, R.id.tvCoordinates));
    }

    @Test
    public void typeWithNothingInRangeToastsAndFinishes() {
        PlacesListActivity activity = openPlaces();
        search(activity, ZOO);

        assertEquals("No places found for this location or address!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownReferenceShowsErrorDialogAndScreenStays() {
        PlacesListActivity activity = openPlaces();
        new PlaceDetailsTask(activity).execute("nope");
        // Skips the progress dialog that the task shows while working and waits for the dialog
        // that follows it.
        waitFor(() -> latest() != null
                && !(latest() instanceof ProgressDialog));
        AlertDialog dialog = latest();

        assertEquals("Places Error", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        // The error dialog's OK only closes it, and the list screen must stay open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void storedRadiusIsSentWithNextSearch() {
        PlacesListActivity activity = openPlaces();
        // Stored before the search; with 1000 the cafe search returns 2 places instead of 4.
        new SearchRadiusStore(activity).setRadius(1000);

        assertEquals(2, search(activity, CAFE).getAdapter().getCount());
    }
}

/*
 * Exercises the location features of GPSMapScr and StreetMap against Robolectric's shadow
 * LocationManager, with gps() setting the fix before each launch. Street View opens either from a
 * typed address or from the current fix and must carry the coordinates as extras. Without GPS the
 * screen answers with toasts, a settings dialog or a settings request with code 529.
 * Permission-request intents share the started-activity queue, so nextStarted skips them.
 */
package com.ralretro.gpsmap;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.EditText;

import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LocationTest extends AppTestBase {
    private static void streetViewVia(GPSMapScr screen, int button) {
        screen.streetView(null);
        // On the dialog that streetView opens, the positive button asks for an address and the
        // negative one uses the current fix.
        press(latest(), button);
    }

    /** The next started activity other than a permission request. */
    private static Intent nextStarted(GPSMapScr screen) {
        Intent i;
        // Takes queued intents one at a time until one is not a permission request, or null once
        // the queue is empty; the skipped ones are consumed.
        do i = shadowOf(screen).getNextStartedActivity();
        while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    private static void assertStreetMapAt(Intent intent, double lat, double lng) {
        // Both extras default to 0 when missing, so a missing extra fails the 1e-9 check.
        assertEquals(StreetMap.class.getName(), intent.getComponent().getClassName());
        assertEquals(lat, intent.getDoubleExtra("<<LATITUDE>>", 0), 1e-9);
        assertEquals(lng, intent.getDoubleExtra("<<LONGITUDE>>", 0), 1e-9);
    }

    private static ShadowLocationManager locations() {
        return shadowOf(app().getSystemService(LocationManager.class));
    }

    private static boolean logged(String message) {
        // The whole message must match, so the number formatting must agree exactly.
        return ShadowLog.getLogsForTag("PermissionGranted").stream().anyMatch(l -> l.msg.equals(message));
    }

    @Test
    public void streetViewOfAddressOpensPanoramaThereAndClosesWithoutOne() {
        GPSMapScr screen = launch();
        streetViewVia(screen, AlertDialog.BUTTON_POSITIVE);
        AlertDialog input = latest();
        ((EditText) shadowOf(input).getView()).setText("Kehrwieder");
        press(input, AlertDialog.BUTTON_POSITIVE);
        Intent intent = started(StreetMap.class);
        assertStreetMapAt(intent, 53.5437, 9.9872);

        StreetMap street = Robolectric.buildActivity(StreetMap.class, intent).setup().get();
        // A one-slot array lets the lambda store the panorama, because a local captured by a
        // lambda must be effectively final.
        StreetViewPanorama[] panorama = new StreetViewPanorama[1];
        ((SupportStreetViewPanoramaFragment) street.getSupportFragmentManager().findFragmentById(R.id.streetMap))
                .getStreetViewPanoramaAsync(p -> panorama[0] = p);
        waitFor(() -> panorama[0] != null);
        assertEquals(new LatLng(53.5437, 9.9872), panorama[0].getLocation().position);
        assertFalse(street.isFinishing());

        // Calling the listener with null is the case where no panorama exists, and the activity
        // must toast and finish.
        new StreetViewChangeListener(new StreetViewReadyCallback(street, null, 0, 0)).onStreetViewPanoramaChange(null);
        assertEquals("This location not available for Street View, Please try another...", ShadowToast.getTextOfLatestToast());
        assertTrue(street.isFinishing());
    }

    @Test
    public void streetViewOfMyLocationNeedsGps() {
        gps(true, 53.56, 10.01);
        GPSMapScr screen = launch();
        streetViewVia(screen, AlertDialog.BUTTON_NEGATIVE);
        assertStreetMapAt(nextStarted(screen), 53.56, 10.01);

        gps(false, null, null);
        // With GPS off, a network fix alone is not enough: the screen toasts and starts nothing.
        locations().setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locations().setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location(LocationManager.NETWORK_PROVIDER));
        streetViewVia(screen, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Unable to get location using GPS.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(screen));
    }

    @Test
    public void locationSettingsResolvedWithCode529WhenNoProvider() {
        gps(false, null, null);
        GPSMapScr screen = launch();
        ShadowActivity.IntentForResult started;
        // Skips other for-result intents until one has code 529; if none has it, started becomes
        // null and the loop condition throws.
        do started = shadowOf(screen).getNextStartedActivityForResult();
        while (started.requestCode != 529);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());
    }

    @Test
    public void currentLocationMarksFixOrToasts() {
        gps(true, 53.56, 10.01);
        GPSMapScr screen = launch();
        screen.currentLocation(null);
        // The launch marker plus the fix makes two; after GPS goes off the count stays two, so a
        // failed lookup adds nothing.
        assertEquals(2, screen.map.getMarkers().size());
        assertEquals(new LatLng(53.56, 10.01), screen.map.getMarkers().get(1).getPosition());

        gps(false, null, null);
        screen.currentLocation(null);
        assertEquals("Unable to get location using GPS.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, screen.map.getMarkers().size());
    }

    @Test
    public void gpsOffDialogSettingsOpensLocationSourceAndCancelOnlyCloses() {
        gps(false, null, null);
        locations().setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        GPSMapScr screen = launch();
        while (nextStarted(screen) != null) ;

        // The empty loop above drains what launch started, so only the dialog buttons' intents are
        // seen below.
        screen.currentLocation(null);
        AlertDialog dialog = latest();
        assertEquals("GPS is settings", shadowOf(dialog).getTitle().toString());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted(screen).getAction());

        screen.currentLocation(null);
        AlertDialog again = latest();
        press(again, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(again.isShowing());
        assertNull(nextStarted(screen));
    }

    @Test
    public void onlyLatestFixHelperKeepsUpdatesUntilDestroy() {
        gps(true, 53.56, 10.01);
        ActivityController<GPSMapScr> screen = Robolectric.buildActivity(GPSMapScr.class).setup();
        screen.get().currentLocation(null);
        screen.pause().resume();
        idle();
        // One listener after currentLocation, a pause and a resume, so resuming adds no second
        // registration.
        assertEquals(1, locations().getLocationUpdateListeners().size());
        screen.pause().stop().destroy();
        // Destroy must remove the remaining listener.
        assertEquals(0, locations().getLocationUpdateListeners().size());
    }

    @Test
    public void lastFusedLocationHandledOnlyWithPermission() {
        String message = "Latitude: 53.56, longitude: 10.01";
        gps(true, 53.56, 10.01);
        launch();
        waitFor(() -> logged(message));

        ShadowLog.clear();
        // With both location permissions denied, the second launch must not log the fused fix.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        launch();
        idle();
        assertFalse(logged(message));
    }
}

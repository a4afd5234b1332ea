/*
 * Base class for Robolectric tests. Before each test it starts a MapsWebServer and points
 * HttpUtils.apiUrl at it through the maps.api.url property, and it stops the server afterwards.
 * Static helpers launch GPSMapScr the way the launcher does, drive the main looper, find started
 * activities, read and press AlertDialogs, and set up location permissions, providers and a last
 * known GPS fix. waitFor is the loop that launch and started rely on.
 */
package com.ralretro.gpsmap;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.ralretro.gpsmap.stubs.MapsWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the web-services stand-in and launches screens as the host does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MapsWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MapsWebServer(0);
        server.start();
        // apiUrl reads this property on every call, so every request during the test, including
        // requests from background threads, reaches this server.
        System.setProperty("maps.api.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** GPSMapScr from the launcher intent, created, resumed and with its map ready. */
    protected static GPSMapScr launch() {
        // Uses the package's own launch intent, so the screen sees the same action and categories
        // as a launcher start.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        GPSMapScr screen = Robolectric.buildActivity(GPSMapScr.class, intent).setup().get();
        // setup can return before map is set, so launch polls for it instead of checking once.
        waitFor(() -> screen.map != null);
        return screen;
    }

    /** Runs the main looper until the condition holds, giving background work up to 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // The 10 s limit is measured in real time, not on the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        // One pass runs first, so a condition met by already posted work returns without any
        // sleep.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("condition not met in time");
            try {
                // Gives background threads 20 ms of real time before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Advances the paused main looper's clock by 20 ms, so delayed posts come due along
            // with newly posted work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Waits for the start of the given activity; intents started before it are passed over. */
    protected static Intent started(Class<?> activity) {
        // A one-element array lets the lambda hand the match out, since a local it captures must
        // be effectively final.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            // Each read removes the intent from the queue, so intents that don't match are gone
            // for good and later calls can't see them.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (next.getComponent() != null && activity.getName().equals(next.getComponent().getClassName()))
                    return (found[0] = next) != null;
            return false;
        });
        return found[0];
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String title(AlertDialog dialog) {
        // A null dialog gives null; a null title becomes the text "null" through String.valueOf.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    /** Clicks one of the dialog's buttons and runs what that posts. */
    protected static void press(AlertDialog dialog, int button) {
        // button is an AlertDialog.BUTTON_* constant; for a button the dialog lacks, getButton
        // returns null and the click throws.
        dialog.getButton(button).performClick();
        idle();
    }

    /** Location permission granted, GPS on or off, and a GPS fix when lat/lng are given. */
    protected static void gps(boolean enabled, Double lat, Double lng) {
        // The permissions are granted even when enabled is false, so only the provider state
        // differs between calls.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        // The network provider is always off, so GPS is the only provider that can be on.
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        if (lat != null) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            // lng is unboxed here, so a non-null lat with a null lng throws NullPointerException.
            fix.setLongitude(lng);
            shadow.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        }
    }
}

/*
 * Checks the share and store intents that GPSMapScr starts, the location permission request made
 * on resume, and the class names saved to preferences. The share test unwraps the chooser's
 * EXTRA_INTENT to read the ACTION_SEND text and subject. The permission test first sees request
 * code 1110 with no refusal toast, then has Robolectric report that a rationale should be shown,
 * which the next resume must answer with the refusal toast.
 */
package com.ralretro.gpsmap;

import android.Manifest;
import android.content.Intent;

import com.ralretro.gpsmap.nearestplaces.PlacesListActivity;
import com.ralretro.gpsmap.nearestplaces.adapters.PlaceTypeAdapter;
import com.ralretro.mainmodule.utils.AdIdHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import common.base.android.app.PermissionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareAndPermissionsTest extends AppTestBase {
    private static final String REFUSED = "This permissions are required to work properly. Please allow these.";

    @Test
    public void referFriendsSharesAppNameAndStoreLink() {
        GPSMapScr screen = launch();
        screen.refFriends(null);

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(screen.getString(R.string.app_name)));
        // The text must contain the store link, checked by its package query part.
        assertTrue(text, text.contains("details?id=com.ralretro.gpsmap"));
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(screen.getString(R.string.sub_new_app)));
    }

    @Test
    public void moreAppsOpensVendorStorePage() {
        GPSMapScr screen = launch();
        screen.moreApps(null);

        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=" + screen.getString(R.string.vendor_name),
                view.getDataString());
    }

    @Test
    public void resumeRequestsLocationThenToastsOnceRefused() {
        // Built from the launcher intent, the same way the system starts the screen.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<GPSMapScr> controller = Robolectric.buildActivity(GPSMapScr.class, intent).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(1110, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertNotEquals(REFUSED, ShadowToast.getTextOfLatestToast());

        // Marking a rationale as due for both location permissions is what makes the resume below
        // show REFUSED.
        for (String permission : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        controller.pause().resume();
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesRealClassNames() {
        launch();
        // Read from the preferences file named after the package, key APClassNames; contains()
        // only checks that each class name appears somewhere in the stored string.
        String names = app().getSharedPreferences("com.ralretro.gpsmap", 0).getString("APClassNames", "");
        for (Class<?> c : new Class<?>[]{GPSMapScr.class, PermissionActivity.class, PlacesListActivity.class, AdIdHelper.class, PlaceTypeAdapter.class})
            assertTrue(names, names.contains(c.getName()));
    }
}

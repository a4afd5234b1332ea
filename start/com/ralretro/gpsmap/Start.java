/*
 * main runs this class through JUnitCore, prints each failure's trace and exits with 0 or 1, so
 * the single test doubles as a program. launch points maps.api.url at a local MapsWebServer,
 * builds GPSMapScr, idles the main looper and only then reads and draws the screen. The finally
 * block stops the server even when building the activity or writing the file fails.
 */
package com.ralretro.gpsmap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.model.Marker;
import com.ralretro.gpsmap.stubs.MapsWebServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: brings up the web-services stand-in, launches the launcher activity under
 * Robolectric as the host launches it, prints what the screen shows and saves it as
 * target/screen.png. Run with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures())
            System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // Port 0 lets the server pick a free port, and baseUrl then gives its address; the
        // property must be set before the activity is built.
        MapsWebServer server = new MapsWebServer(0);
        server.start();
        System.setProperty("maps.api.url", server.baseUrl());
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            GPSMapScr screen = Robolectric.buildActivity(GPSMapScr.class, launch).setup().get();
            // Idling runs posted work, such as the banner's load, so the printed state and the
            // image include it.
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("Title: " + screen.getTitle());
            printButtons(screen.getWindow().getDecorView());
            for (Marker marker : screen.map.getMarkers())
                System.out.println("Map marker: " + marker.getPosition() + (marker.getTitle() == null ? "" : " " + marker.getTitle()));
            System.out.println("Web services: " + server.baseUrl());

            View root = screen.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, and a zero width or height would
            // make createBitmap throw; the class's NATIVE graphics mode lets draw produce real
            // pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screen.png");
        } finally {
            server.stop();
        }
    }

    private static void printButtons(View view) {
        // Recursion visits every view, but only buttons that are shown, meaning they and all their
        // ancestors are visible and attached, are printed.
        if (view instanceof Button && view.isShown())
            System.out.println("Button: " + ((Button) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printButtons(((ViewGroup) view).getChildAt(i));
    }
}

/*
 * Shows a fixed English dialog that explains the route colours and records in preferences that it
 * was shown. wasDisplayed reads that flag back and is false until show has run once. isAvailable
 * tells whether the activity can still host a dialog.
 */
package app.base.core.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Short dialog that sums up the route on the map. Whether it was displayed is kept in
 * preferences.
 */
public class RouteSummaryView {
    private static final String DISPLAYED = "DISPLAYED";

    private final Activity activity;
    private final SharedPreferences prefs;

    public RouteSummaryView(Activity activity) {
        this.activity = activity;
        // The file is named after this class and shared by every instance, so the flag outlives
        // the object and app restarts.
        this.prefs = activity.getSharedPreferences(RouteSummaryView.class.getName(), Context.MODE_PRIVATE);
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Route");
        builder.setMessage("The blue line runs from the green start marker to the red end marker.");
        // A null listener means OK only closes the dialog.
        builder.setPositiveButton("OK", null);
        builder.show();

        // The flag is set as soon as the dialog is shown, even if the user closes it at once;
        // commit writes it before show returns.
        prefs.edit().putBoolean(DISPLAYED, true).commit();
    }

    public boolean wasDisplayed() {
        return prefs.getBoolean(DISPLAYED, false);
    }

    /**
     * A dialog can only be shown while the activity is not finishing.
     */
    public boolean isAvailable() {
        return !activity.isFinishing();
    }
}

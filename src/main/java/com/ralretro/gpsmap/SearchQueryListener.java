/*
 * Connects the map screen's search field to address search. A submitted non-empty query is
 * geocoded, and the lambda then shows the results through showMyLocationResults.
 */
package com.ralretro.gpsmap;

import android.app.Dialog;
import android.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final GPSMapScr scr;

    SearchQueryListener(GPSMapScr scr) {
        this.scr = scr;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Returning false for empty text leaves the submission to the SearchView's default
        // handling; true below marks it handled.
        if (newText == null || newText.isEmpty())
            return false;

        scr.searchAddress(newText, address -> {
            Dialog dialog = scr.showMyLocationResults();
            if (dialog != null)
                dialog.show();
        });

        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}

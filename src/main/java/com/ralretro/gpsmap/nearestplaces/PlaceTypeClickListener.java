/*
 * Forwards a click on a place-type row to PlacesListActivity.searchPlaces with both the row index
 * and its label; the index goes to the search and the label becomes the screen title.
 */
package com.ralretro.gpsmap.nearestplaces;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the place-type list: searches places of that type.
 */
class PlaceTypeClickListener implements AdapterView.OnItemClickListener {
    final PlacesListActivity activity;

    PlaceTypeClickListener(PlacesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // PlaceTypeAdapter's items are the type names.
        activity.searchPlaces(position, (String) parent.getItemAtPosition(position));
    }
}

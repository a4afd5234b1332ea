/*
 * Runs on one screen with two ListViews swapped by visibility. PlaceTypeClickListener calls
 * searchPlaces, PlacesSearchTask fills the second list, and PlaceClickListener opens a row of it.
 * Nothing in this class shows the type list again once a search starts.
 */
package com.ralretro.gpsmap.nearestplaces;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralretro.gpsmap.R;
import com.ralretro.gpsmap.nearestplaces.adapters.PlaceTypeAdapter;
import com.ralretro.gpsmap.nearestplaces.adapters.PlacesSearchTask;

import app.location.LocationHelper;

/**
 * Lists the place types. Picking one hides that list and shows the places of that type around the
 * current fix in a second list; picking a place opens its details.
 */
public class PlacesListActivity extends AppCompatActivity {
    private ListView typesList;
    private ListView placesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places_list);

        typesList = findViewById(R.id.lvPlaceTypes);
        placesList = findViewById(R.id.lvPlaces);

        // The places list gets its listener while still empty; rows that the search adds later use
        // it.
        typesList.setAdapter(new PlaceTypeAdapter(this));
        typesList.setOnItemClickListener(new PlaceTypeClickListener(this));
        placesList.setOnItemClickListener(new PlaceClickListener(this));
    }

    /**
     * Searches places of the type at typeIndex around the current fix; PlacesSearchTask fills the
     * places list, or finishes this activity when nothing is found.
     */
    void searchPlaces(int typeIndex, String typeName) {
        // The title and the list swap come before the search, so the empty places list is already
        // showing while the task runs.
        setTitle(typeName);
        typesList.setVisibility(View.GONE);
        placesList.setVisibility(View.VISIBLE);

        // A new helper is made for each search.
        LocationHelper locationHelper = new LocationHelper(this);
        // Tracking stops before the coordinates are read; execute receives them as values, so
        // later fixes don't change a running search.
        locationHelper.stopTracking();
        new PlacesSearchTask(this, typeIndex, placesList)
                .execute(locationHelper.getLatitude(), locationHelper.getLongitude());
    }
}

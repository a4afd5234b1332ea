/*
 * Turns a click in the places list into a PlaceDetailsTask, passing it the reference of the
 * clicked row's PlaceItem.
 */
package com.ralretro.gpsmap.nearestplaces;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ralretro.gpsmap.nearestplaces.adapters.PlaceDetailsTask;
import com.ralretro.gpsmap.nearestplaces.adapters.PlaceListAdapter.PlaceItem;

/**
 * A row of the search results: fetches that place's details, which open PlaceDetailsActivity.
 */
class PlaceClickListener implements AdapterView.OnItemClickListener {
    final Activity activity;

    PlaceClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the list's adapter returns a PlaceItem for every row; any other item
        // type throws ClassCastException here.
        PlaceItem item = (PlaceItem) parent.getItemAtPosition(position);
        // A new task is built for each click, so two quick clicks start two lookups.
        new PlaceDetailsTask(activity).execute(item.getReference());
    }
}

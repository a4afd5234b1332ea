/*
 * Carries the activity and the chosen source and destination. When run, it only posts a
 * RouteDrawTask to the UI thread, where the route is fetched and drawn.
 */
package com.ralretro.gpsmap;

import com.ralretro.gpsmap.nearestplaces.places.GeoLocation;

class RouteFetchRunnable implements Runnable {
    final GeoLocation source;
    final GeoLocation destination;
    final GPSMapScr activity;

    RouteFetchRunnable(GPSMapScr activity, GeoLocation source, GeoLocation destination) {
        this.activity = activity;
        this.source = source;
        this.destination = destination;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RouteDrawTask(this));
    }
}

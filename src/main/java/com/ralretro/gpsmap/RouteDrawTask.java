/*
 * Fetches directions between the two GeoLocations held by its RouteFetchRunnable and draws them on
 * the activity's map. The points become one blue polyline. The map is cleared, then the first
 * point gets a green (hue 120) marker and the last a red (hue 0) marker, each titled with its
 * address, and the camera moves to the start. A route summary view is shown last. The task is
 * posted to the UI thread, so the directions request runs on that thread too.
 */
package com.ralretro.gpsmap;

import android.graphics.Color;

import com.ralretro.gpsmap.net.DirectionsUtils;
import com.ralretro.gpsmap.nearestplaces.places.GeoLocation;
import com.ralretro.mainmodule.utils.ToastUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.Vector;

import org.json.JSONException;

import app.base.core.view.RouteSummaryView;

class RouteDrawTask implements Runnable {
    final RouteFetchRunnable task;

    RouteDrawTask(RouteFetchRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Progress is hidden before the request, so it also goes away when no path is found
            // or the request throws.
            task.activity.hideProgress(task.activity.progressDialog);
            Vector<GeoLocation> directions = DirectionsUtils.getDirections(task.source, task.destination);

            // A null or empty result returns before the map is cleared, so any earlier route stays
            // visible.
            if ((directions == null) || (directions.isEmpty())) {
                ToastUtils.show(task.activity, "No paths found for these locations.");
                return;
            }
            PolylineOptions routeOptions = new PolylineOptions();
            for (int i = 0; i < directions.size(); i++) {
                GeoLocation place = directions.get(i);
                routeOptions.add(new LatLng(place.getLatitude(), place.getLongitude()));
            }
            routeOptions.color(Color.BLUE);
            // Clearing removes every earlier marker and polyline before the new ones are added.
            task.activity.map.clear();

            // With a single point, start and end are the same place and both markers sit on it.
            GeoLocation startPlace = directions.get(0);
            GeoLocation endPlace = directions.get(directions.size() - 1);

            LatLng srcPos = new LatLng(startPlace.getLatitude(), startPlace.getLongitude());
            LatLng dstPos = new LatLng(endPlace.getLatitude(), endPlace.getLongitude());

            task.activity.map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(120)).position(srcPos).title
                    (startPlace.getAddress()));
            task.activity.map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(0.0f)).position(dstPos).title
                    (endPlace.getAddress()));
            task.activity.map.addPolyline(routeOptions);
            task.activity.map.moveCamera(CameraUpdateFactory.newLatLng(srcPos));

            new RouteSummaryView(task.activity).show();
        } catch (JSONException e) {
            task.activity.showMessage("Route could not found. You might tring too long path.");
        } catch (Exception e) {
            task.activity.showMessage(e.getMessage());
        }
    }
}

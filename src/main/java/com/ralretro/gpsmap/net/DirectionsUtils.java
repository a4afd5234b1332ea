/*
 * Builds a Directions URL from two GeoLocations through HttpUtils.apiUrl and fetches it with
 * HttpUtils.getText. It then walks routes[0].legs[0].steps, turning each location into a
 * GeoLocation through point.
 */
package com.ralretro.gpsmap.net;

import com.ralretro.gpsmap.nearestplaces.places.GeoLocation;

import java.io.IOException;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the Directions web service for a route between two places.
 */
public class DirectionsUtils {

    /**
     * The path of the first route's first leg: each step's start, then the last step's end. The
     * first point carries the leg's start address, the last its end address, the others "".
     * Throws JSONException when the service finds no route (empty routes), IOException when the
     * request fails. Blocks, so call it off the main thread.
     */
    public static Vector<GeoLocation> getDirections(GeoLocation source, GeoLocation destination)
            throws IOException, JSONException {
        // Coordinates go in as plain decimal text, for example origin=51.5,-0.12.
        String url = HttpUtils.apiUrl("directions/json?origin=" + source.getLatitude() + "," + source.getLongitude()
                + "&destination=" + destination.getLatitude() + "," + destination.getLongitude());
        // getJSONArray and getJSONObject throw JSONException on a missing key or an empty array,
        // so a failed lookup never returns a partial path.
        JSONObject leg = new JSONObject(HttpUtils.getText(url)).getJSONArray("routes").getJSONObject(0)
                .getJSONArray("legs").getJSONObject(0);
        JSONArray steps = leg.getJSONArray("steps");

        Vector<GeoLocation> path = new Vector<GeoLocation>();
        // Example: the steps A→B, B→C and C→D give A (with the start address), B, C, then D with
        // the end address, that is n steps and n+1 points.
        for (int i = 0; i < steps.length(); i++) {
            String address = i == 0 ? leg.getString("start_address") : "";
            path.add(point(address, steps.getJSONObject(i).getJSONObject("start_location")));
        }
        // With zero steps the index is -1, and getJSONObject throws JSONException.
        path.add(point(leg.getString("end_address"),
                steps.getJSONObject(steps.length() - 1).getJSONObject("end_location")));
        return path;
    }

    /**
     * Builds one path entry; the array holds latitude, then longitude.
     */
    private static GeoLocation point(String address, JSONObject location) throws JSONException {
        GeoLocation place = new GeoLocation(address);
        place.setCoordinates(new double[]{location.getDouble("lat"), location.getDouble("lng")});
        return place;
    }
}

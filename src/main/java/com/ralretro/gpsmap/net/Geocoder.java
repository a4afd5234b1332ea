/*
 * Encodes the address and the place_api_key string resource into a Geocoding URL, fetches it
 * through HttpUtils and maps each result to a GeoLocation. The status field is checked before any
 * result is read. Every exception also ends in null, so callers must tell null (failure) from an
 * empty vector (no match).
 */
package com.ralretro.gpsmap.net;

import android.content.Context;

import com.ralretro.gpsmap.R;
import com.ralretro.gpsmap.nearestplaces.places.GeoLocation;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns an address text into the places the Geocoding web service finds for it.
 */
public class Geocoder {

    /**
     * Each result carries its formatted address and coordinates. No match gives an empty vector; a
     * failed request (network, HTTP or JSON error, or a status other than OK or ZERO_RESULTS) gives
     * null. Blocks, so callers stay off the main thread where they can.
     */
    public static Vector<GeoLocation> geocodeAddress(Context context, String address) {
        try {
            // URLEncoder turns spaces into + and escapes & and =, so "1 Main St & Co" stays one
            // parameter; UTF-8 is always supported, so the encoding name can't fail.
            String url = HttpUtils.apiUrl("geocode/json?address=" + URLEncoder.encode(address, "UTF-8")
                    + "&key=" + URLEncoder.encode(context.getString(R.string.place_api_key), "UTF-8"));
            JSONObject answer = new JSONObject(HttpUtils.getText(url));
            String status = answer.getString("status");
            Vector<GeoLocation> places = new Vector<GeoLocation>();
            // ZERO_RESULTS is checked first because it is the one non-OK status that means success
            // with no match.
            if (status.equals("ZERO_RESULTS")) {
                return places;
            }
            if (!status.equals("OK")) {
                return null;
            }
            JSONArray results = answer.getJSONArray("results");
            // A result lacking geometry, location or formatted_address throws, and the call then
            // returns null rather than the results read so far.
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.getJSONObject(i);
                JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
                GeoLocation place = new GeoLocation(result.getString("formatted_address"));
                place.setCoordinates(new double[]{location.getDouble("lat"), location.getDouble("lng")});
                places.add(place);
            }
            return places;
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            return null;
        }
    }
}

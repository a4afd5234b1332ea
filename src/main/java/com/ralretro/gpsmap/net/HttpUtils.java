/*
 * Gives DirectionsUtils and Geocoder the two halves of each call: apiUrl forms the address and
 * getText fetches it as text, using readAll for the body.
 */
package com.ralretro.gpsmap.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stream reading and the base URL of the Google Maps web services.
 */
public class HttpUtils {
    /** Where the web services live unless the system property maps.api.url names another base. */
    private static final String DEFAULT_API_URL = "https://maps.googleapis.com/maps/api/";

    /**
     * The web service URL for path, such as "geocode/json?address=x". The base is read on each
     * call, so a changed maps.api.url takes effect on the next request.
     */
    public static String apiUrl(String path) {
        // The path is appended with no separator, so the base must end in a slash; ".../api" plus
        // "geocode/json" would give ".../apigeocode/json".
        return System.getProperty("maps.api.url", DEFAULT_API_URL) + path;
    }

    /** Reads the stream to its end; the caller closes it. */
    public static byte[] readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads 4 KB at a time into a buffer that grows as needed, so the whole body is held in
        // memory.
        byte[] buffer = new byte[4096];
        int count;
        while ((count = stream.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    /** GETs url and returns the body as UTF-8 text; any answer but 200 throws. */
    static String getText(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both limits are 15 s; going over either one surfaces as a SocketTimeoutException, which
        // is an IOException.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // Any code but 200, including 201 or 204, throws.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            InputStream stream = connection.getInputStream();
            try {
                return new String(readAll(stream), "UTF-8");
            } finally {
                // The stream closes before the outer finally disconnects, and the connection is
                // released even when the status check throws.
                stream.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}

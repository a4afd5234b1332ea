// Stand-in for Google Maps web services (a server that can't be had here): an HTTP server on
// 127.0.0.1 that answers geocode, directions, place search and place details requests from a JSON
// file of places (stubs/places.json), computing each answer from the request, and serves the
// category icons its answers name. Point the app at it with the system property maps.api.url.
package com.ralretro.gpsmap.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class MapsWebServer {
    /** Directions between points further apart than this find no route. */
    private static final double MAX_ROUTE_METRES = 1000000;
    /** A route end gets the address of the nearest place within this distance. */
    private static final double ADDRESS_METRES = 200;
    /** Straight steps a route is cut into. */
    private static final int ROUTE_STEPS = 4;
    private static final String API = "/maps/api/";
    private static final String ICONS = "/icons/";

    /** One entry of the places file. */
    private static class PlaceData {
        String name;
        String address;
        double lat;
        double lng;
        List<String> types;
        String phone;
    }

    private final List<PlaceData> places;
    private final HttpServer server;
    private final Gson gson = new Gson();

    /** Serves the places of stubs/places.json (relative to the working folder) on port (0: any free one). */
    public MapsWebServer(int port) throws IOException {
        this(port, "stubs/places.json");
    }

    public MapsWebServer(int port, String placesFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(placesFile), StandardCharsets.UTF_8)) {
            places = Arrays.asList(gson.fromJson(reader, PlaceData[].class));
        }
        // Binds the loopback address and speaks plain http; Google's web services are served over
        // https.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for maps.api.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + API;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            // No key parameter is checked; Google's services answer REQUEST_DENIED without a valid
            // API key.
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Object answer;
            if (path.equals(API + "geocode/json")) {
                answer = geocode(query);
            } else if (path.equals(API + "directions/json")) {
                answer = directions(query);
            } else if (path.equals(API + "place/search/json")) {
                answer = search(query);
            } else if (path.equals(API + "place/details/json")) {
                answer = details(query);
            } else if (path.matches("/icons/[a-z_]+\\.png")) {
                send(exchange, 200, "image/png", icon(path.substring(ICONS.length(), path.length() - 4)));
                return;
            } else {
                send(exchange, 404, "text/plain", ("No such service: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            // A missing or malformed parameter (NumberFormatException included).
            send(exchange, 200, "application/json; charset=UTF-8",
                    gson.toJson(object("status", "INVALID_REQUEST", "error_message", e.getMessage()))
                            .getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Places whose name or address contains the address text, ignoring case. */
    private Object geocode(Map<String, String> query) {
        String text = required(query, "address").trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) {
            throw new IllegalArgumentException("empty address");
        }
        List<Object> results = new ArrayList<Object>();
        for (PlaceData place : places) {
            if (place.name.toLowerCase(Locale.ROOT).contains(text)
                    || place.address.toLowerCase(Locale.ROOT).contains(text)) {
                // Google's geocode results also carry place_id, types and address_components; only
                // these two fields are sent here.
                results.add(object("formatted_address", place.address, "geometry", geometry(place.lat, place.lng)));
            }
        }
        return object("status", results.isEmpty() ? "ZERO_RESULTS" : "OK", "results", results);
    }

    /** One route running straight from origin to destination in ROUTE_STEPS steps. */
    private Object directions(Map<String, String> query) {
        double[] from = coordinates(required(query, "origin"));
        double[] to = coordinates(required(query, "destination"));
        // Any two points within 1000 km get a route, even across water; Google's answers
        // ZERO_RESULTS when no route can be found.
        if (metres(from[0], from[1], to[0], to[1]) > MAX_ROUTE_METRES) {
            return object("status", "ZERO_RESULTS", "routes", new ArrayList<Object>());
        }
        List<Object> steps = new ArrayList<Object>();
        for (int i = 0; i < ROUTE_STEPS; i++) {
            // Each step is an equal straight slice, step 2 of 4 running from 2/4 to 3/4 of the
            // way; Google's steps follow roads and carry distance, duration and instructions.
            steps.add(object("start_location", between(from, to, (double) i / ROUTE_STEPS),
                    "end_location", between(from, to, (double) (i + 1) / ROUTE_STEPS)));
        }
        Map<String, Object> leg = object("start_address", addressAt(from), "end_address", addressAt(to),
                "start_location", location(from[0], from[1]), "end_location", location(to[0], to[1]),
                "steps", steps);
        List<Object> legs = new ArrayList<Object>();
        legs.add(leg);
        List<Object> routes = new ArrayList<Object>();
        routes.add(object("legs", legs));
        return object("status", "OK", "routes", routes);
    }

    /** Places of the given type (any type when none is given) within radius metres, nearest first. */
    private Object search(Map<String, String> query) {
        final double[] centre = coordinates(required(query, "location"));
        double radius = Double.parseDouble(required(query, "radius"));
        String types = query.get("types");
        List<PlaceData> found = new ArrayList<PlaceData>();
        for (PlaceData place : places) {
            boolean typeMatches = types == null;
            for (String type : types == null ? new String[0] : types.split("\\|")) {
                typeMatches |= place.types.contains(type);
            }
            if (typeMatches && metres(centre[0], centre[1], place.lat, place.lng) <= radius) {
                found.add(place);
            }
        }
        // Always nearest first; Google's nearby search ranks by prominence unless rankby=distance
        // is asked for.
        found.sort(Comparator.comparingDouble(place -> metres(centre[0], centre[1], place.lat, place.lng)));
        // Every match comes back in one answer; Google's returns at most 20 per page with a
        // next_page_token.
        List<Object> results = new ArrayList<Object>();
        for (PlaceData place : found) {
            results.add(object("reference", reference(place), "name", place.name, "icon", iconUrl(place),
                    "geometry", geometry(place.lat, place.lng)));
        }
        return object("status", results.isEmpty() ? "ZERO_RESULTS" : "OK", "results", results);
    }

    private Object details(Map<String, String> query) {
        String reference = required(query, "reference");
        for (PlaceData place : places) {
            if (reference(place).equals(reference)) {
                return object("status", "OK", "result", object("name", place.name,
                        "formatted_address", place.address, "formatted_phone_number", place.phone,
                        "icon", iconUrl(place), "geometry", geometry(place.lat, place.lng)));
            }
        }
        return object("status", "INVALID_REQUEST");
    }

    /** A solid square in a colour of its own for each type name. */
    private static byte[] icon(String type) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        // The low byte of the type name's hash picks the hue, so one type keeps one colour;
        // Google's icons are drawn pictograms.
        int rgb = Color.HSBtoRGB((type.hashCode() & 0xff) / 256f, 0.6f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private String reference(PlaceData place) {
        // A place's position in the file, e.g. ref-0 for the first, so references shift when the
        // file is reordered; Google's are opaque tokens.
        return "ref-" + places.indexOf(place);
    }

    private String iconUrl(PlaceData place) {
        return "http://127.0.0.1:" + getPort() + ICONS + place.types.get(0) + ".png";
    }

    /** The address of the nearest place within ADDRESS_METRES, else the "lat,lng" text. */
    private String addressAt(double[] point) {
        PlaceData nearest = null;
        double nearestMetres = ADDRESS_METRES;
        for (PlaceData place : places) {
            double distance = metres(point[0], point[1], place.lat, place.lng);
            if (distance <= nearestMetres) {
                nearest = place;
                nearestMetres = distance;
            }
        }
        // With no place within 200 m the coordinates go out as text, such as 51.5,-0.1; Google's
        // reverse-geocodes an address instead.
        return nearest != null ? nearest.address : point[0] + "," + point[1];
    }

    private static Map<String, Object> between(double[] from, double[] to, double fraction) {
        return location(from[0] + (to[0] - from[0]) * fraction, from[1] + (to[1] - from[1]) * fraction);
    }

    private static Map<String, Object> geometry(double lat, double lng) {
        return object("location", location(lat, lng));
    }

    private static Map<String, Object> location(double lat, double lng) {
        return object("lat", lat, "lng", lng);
    }

    /** Haversine distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** "lat,lng" as two numbers. */
    private static double[] coordinates(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            throw new IllegalArgumentException("not lat,lng: " + text);
        }
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null) {
            throw new IllegalArgumentException("missing " + name);
        }
        return value;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** A JSON object from name, value pairs, keeping their order. */
    private static Map<String, Object> object(Object... namesAndValues) {
        Map<String, Object> object = new LinkedHashMap<String, Object>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            object.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return object;
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

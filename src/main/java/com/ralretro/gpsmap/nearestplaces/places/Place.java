/*
 * Holds one place as parsed by the Google HTTP client, which fills each @Key field from the JSON
 * key of the same name. Geometry and Location nest the coordinates the way the web service answer
 * does.
 */
package com.ralretro.gpsmap.nearestplaces.places;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * One place of a nearby search or details response; fields the response lacks stay null.
 */
public class Place implements Serializable {

    /**
     * A fixed id lets a Place travel in a Bundle or Intent; changing the fields without changing
     * the id can break reading older serialized copies.
     */
    private static final long serialVersionUID = 1L;

    /** Identifies the place to a details request. */
    @Key
    public String reference;

    @Key
    public String name;

    /** URL of the category icon. */
    @Key
    public String icon;

    @Key
    public String formatted_address;

    @Key
    public String formatted_phone_number;

    @Key
    public Geometry geometry;

    public static class Geometry implements Serializable {
        private static final long serialVersionUID = 1L;

        @Key
        public Location location;
    }

    public static class Location implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Primitive doubles: a response without lat or lng leaves 0, not null.
         */
        @Key
        public double lat;

        @Key
        public double lng;
    }
}

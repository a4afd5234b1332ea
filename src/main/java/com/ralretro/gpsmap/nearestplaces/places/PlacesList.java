/*
 * Receives the JSON reply of a nearby search: a status string, an optional error message and the
 * list of places.
 */
package com.ralretro.gpsmap.nearestplaces.places;

import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.List;

public class PlacesList implements Serializable {
 
    /** Serialization ID. */
    private static final long serialVersionUID = -7151889697785184060L;

    @Key
    public String status;

    /**
     * PlacesSearchTask treats any non-empty value here as a failure, even when status is set.
     */
    @Key
    public String error_message;
 
    @Key
    public List<Place> results;  

    /**
     * Default constructor.
     */
    public PlacesList() {
    }
}

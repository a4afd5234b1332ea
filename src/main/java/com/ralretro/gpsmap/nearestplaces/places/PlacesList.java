package com.ralretro.gpsmap.nearestplaces.places;

import com.google.api.client.util.l;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed response of a nearby search: status, an optional error_message, and results, which may be
 * null.
 */
public class PlacesList implements Serializable {
 
    /** Serialization ID. */
    private static final long serialVersionUID = -7151889697785184060L;

    @l
    public String status;

    @l
    public String error_message;
 
    @l
    public List<Place> results;  

    /**
     * Default constructor.
     */
    public PlacesList() {
    }
}

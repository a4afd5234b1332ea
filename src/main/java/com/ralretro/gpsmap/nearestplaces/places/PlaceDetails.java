/*
 * Receives the JSON reply of a place-details request: a status string and one Place result.
 */
package com.ralretro.gpsmap.nearestplaces.places;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class PlaceDetails implements Serializable { 
   
    /** Serialization ID. */
    private static final long serialVersionUID = 8745531503644686510L;

    @Key
    public String status;

    @Key
    public Place result;
    
    @Override
    public String toString() {
    	// Uses the place's text when present; otherwise it falls back to Object's form.
    	if(result != null) { 
    		return result.toString();
    	}
    	return super.toString();
    }
}

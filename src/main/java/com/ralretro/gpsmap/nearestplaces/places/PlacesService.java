package com.ralretro.gpsmap.nearestplaces.places;

import android.content.Context;
import android.util.Log;

import com.ralretro.gpsmap.R;
import com.google.api.client.http.a.f;
import com.google.api.client.http.b_2;
import com.google.api.client.http.j;
import com.google.api.client.http.k;
import com.google.api.client.http.p;

import org.apache.http.client.HttpResponseException;

/**
 * Builds Places web service requests from one static request factory shared by all instances.
 */
public class PlacesService {
	
	private static final p requestFactory = new f();    // HTTP Transport
	private double lat;
    private double lng;
    private double radius;   
    
    // Performs an explorer nearby places search 
    public PlacesList nearbySearch(Context context, double latitude, double longitude, double radius, String type) throws Exception {
    	// These fields hold only the latest call's arguments, so one instance should not serve
    	// concurrent searches.
    	this.lat = latitude;
        this.lng = longitude;
        this.radius = radius; 
    	try {
    		j request = createRequest(requestFactory).a(new b_2("https://maps.googleapis.com/maps/api/place/search/json?")); 
    		request.h().put("key", context.getResources().getText(R.string.place_api_key));
    		// Uses Double's default string form; for example, 12.5 and 77.25 give "12.5,77.25".
    		request.h().put("location", lat + "," + lng);                    
    		request.h().put("radius", radius);                    
    		request.h().put("sensor", String.valueOf(true));           
    		// A null type leaves out the filter, so places of every type are searched.
    		if(type != null)
    			request.h().put("types", type);
    		PlacesList obj = request.a().a(PlacesList.class);
    		return obj;        
    	} 
    	catch (HttpResponseException e) {
    		Log.e("Error:", e.getMessage());            
    		return null;        
    	}    
    }
    
    // Requests the details of a place, such as its address and phone number,
    // by the "reference" obtained from a previous place search.
    public PlaceDetails getPlaceDetails(Context context, String reference) throws Exception { 
    	try {           
    		
    		j request = createRequest(requestFactory).a(new b_2("https://maps.googleapis.com/maps/api/place/details/json?"));
    		request.h().put("key", context.getResources().getText(R.string.place_api_key));
    		request.h().put("reference", reference);                    
    		request.h().put("sensor", String.valueOf(true));                
    		PlaceDetails obj = request.a().a(PlaceDetails.class);

    		return obj;        
    	} 
    	catch (HttpResponseException e) {
    		Log.e("Error Perform Details", e.getMessage());
    		throw e;        
    	}
    }
    
    /**
     * Each request gets a fresh UserAgentInitializer.
     */
    public static k createRequest(p requestFactory) {    
    	return requestFactory.a(new UserAgentInitializer());
    } 
}

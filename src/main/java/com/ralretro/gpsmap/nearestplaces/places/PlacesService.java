/*
 * Sends place search and place-details GET requests and parses their JSON replies. Both methods
 * build a request from a factory whose UserAgentInitializer sets the headers and the JSON parser.
 * They add the API key from a string resource and the query parameters, then parse the reply into
 * PlacesList or PlaceDetails.
 */
package com.ralretro.gpsmap.nearestplaces.places;

import android.content.Context;
import android.util.Log;

import com.ralretro.gpsmap.R;
import com.ralretro.gpsmap.net.HttpUtils;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;

import org.apache.http.client.HttpResponseException;

public class PlacesService {
	
	/**
	 * One transport is shared by every instance, and each call creates its own request factory
	 * from it.
	 */
	private static final HttpTransport transport = new NetHttpTransport();
	/**
	 * Overwritten on each nearbySearch call, so concurrent searches on one instance would share
	 * these values.
	 */
	private double lat;
    private double lng;
    private double radius;   
    
    // Performs an explorer nearby places search 
    public PlacesList nearbySearch(Context context, double latitude, double longitude, double radius, String type) throws Exception {
    	this.lat = latitude;
        this.lng = longitude;
        this.radius = radius; 
    	try {
    		// The JSON parser set by the initializer is what lets parseAs below work.
    		HttpRequest request = createRequestFactory(transport).buildGetRequest(new GenericUrl(HttpUtils.apiUrl("place/search/json?"))); 
    		request.getUrl().put("key", context.getResources().getText(R.string.place_api_key));
    		// Sends latitude and longitude as one comma-joined value, e.g. 12.5 and 77.25 become
    		// "12.5,77.25".
    		request.getUrl().put("location", lat + "," + lng);                    
    		request.getUrl().put("radius", radius);                    
    		request.getUrl().put("sensor", String.valueOf(true));           
    		// With a null type, the search is sent without a types filter.
    		if(type != null)
    			request.getUrl().put("types", type);
    		return request.execute().parseAs(PlacesList.class);        
    	} 
    	catch (HttpResponseException e) {
    		// This exception type yields null, while other exceptions propagate to the caller.
    		Log.e("Error:", e.getMessage());            
    		return null;        
    	}    
    }
    
    // Requests the details of a place, such as its address and phone number,
    // by the "reference" obtained from a previous place search.
    public PlaceDetails getPlaceDetails(Context context, String reference) throws Exception { 
    	try {           
    		
    		HttpRequest request = createRequestFactory(transport).buildGetRequest(new GenericUrl(HttpUtils.apiUrl("place/details/json?")));
    		request.getUrl().put("key", context.getResources().getText(R.string.place_api_key));
    		request.getUrl().put("reference", reference);                    
    		request.getUrl().put("sensor", String.valueOf(true));                
    		return request.execute().parseAs(PlaceDetails.class);        
    	} 
    	catch (HttpResponseException e) {
    		Log.e("Error Perform Details", e.getMessage());
    		// Unlike nearbySearch, this rethrows after logging, so callers see the failure.
    		throw e;        
    	}
    }
    
    /**
     * Each request built from this factory gets the initializer's user agent and JSON parser.
     */
    public static HttpRequestFactory createRequestFactory(HttpTransport transport) {    
    	return transport.createRequestFactory(new UserAgentInitializer());
    } 
}

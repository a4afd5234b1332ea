package com.ralretro.gpsmap.nearestplaces.places;

import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.gson.GsonFactory;

// Initialize user agent to use the initializer on request factory initialization 
final class UserAgentInitializer implements HttpRequestInitializer {

	/**
	 * Passed to the factory in PlacesService.createRequestFactory; it sets the same fixed user agent on
	 * each request it is applied to.
	 */
	@Override
	public void initialize(HttpRequest request) {
		HttpHeaders headers = new HttpHeaders();
		headers.setUserAgent("App Drive Advance find places application");
		request.setHeaders(headers);
        request.setParser(new JsonObjectParser(new GsonFactory()));
	}

}

package com.ralretro.gpsmap.nearestplaces.places;

import com.ralretro.gpsmap.comp.RequestHeaders;
import com.google.api.client.http.j;
import com.google.api.client.http.l;
import com.google.api.client.json.e;

// Initialize user agent to use the initializer on request factory initialization 
final class UserAgentInitializer implements l {

	/**
	 * Passed to the factory in PlacesService.createRequest; it sets the same fixed user agent on
	 * each request it is applied to.
	 */
	@Override
	public void a(j request) {
		RequestHeaders headers = new RequestHeaders();
		headers.setUserAgent("App Drive Advance find places application");
		request.a(headers);
        request.a(new e(new com.google.api.client.json.a.b_2()));
	}

}

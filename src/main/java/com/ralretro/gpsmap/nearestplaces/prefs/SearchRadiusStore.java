/*
 * Keeps the nearby-search radius in private shared preferences named after this class, and returns
 * 5000 when none has been saved.
 */
package com.ralretro.gpsmap.nearestplaces.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SearchRadiusStore {
	
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	public SearchRadiusStore(Context context) {
		prefs = context.getSharedPreferences(SearchRadiusStore.class.getName(), Context.MODE_PRIVATE);
		editor = prefs.edit(); 
	}
	
	public void setRadius(int radius) {
		editor.putInt("RADIUS", radius);
		// commit writes synchronously, so a following getRadius sees the new value.
		editor.commit();
	}
	
	public int getRadius() {
		return prefs.getInt("RADIUS", 5000);
	}
}

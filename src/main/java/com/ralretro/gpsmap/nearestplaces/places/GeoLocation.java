/*
 * Holds an address and, once set, a latitude and longitude pair.
 */
package com.ralretro.gpsmap.nearestplaces.places;

public class GeoLocation {
	
	private final String address;
	private double[] coordinates;
	
	public GeoLocation(String address) {
		this.address = address;
	}
	
	public String getAddress() {
		return this.address;
	}
	
	/**
	 * setCoordinates must be called first. Index 0 is latitude and index 1 is longitude.
	 */
	public double getLatitude() {
		return coordinates[0];
	}
	
	public double getLongitude() {
		return coordinates[1];
	}
	
	public void setCoordinates(double[] coordinates) {
		this.coordinates = coordinates;
	}
	
}

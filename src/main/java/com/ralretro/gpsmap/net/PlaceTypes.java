/*
 * Two parallel arrays of 28 entries indexed alike. The part of each tag before the colon repeats
 * placeNames at the same index; for example, index 9 is "Court House" with type courthouse.
 */
package com.ralretro.gpsmap.net;

/**
 * The place categories offered for a nearby search. Entry i of both arrays belongs to icon i of
 * PlaceTypeAdapter; a tag is "Name:type", where type is the Places web service type.
 */
public class PlaceTypes {
    /**
     * Adding or reordering a name needs the same change in placeTags and in PlaceTypeAdapter's
     * icons, or indexes point at the wrong type.
     */
    public static final String[] placeNames = {
        "Airport", "Aquarium", "ATM", "Bank", "Casino", "Bus Station", "Cafe", "Car Rental",
        "Clothing Store", "Court House", "Doctor", "Fire Station", "Food", "Gym", "Movie Theater",
        "Museum", "Night Club", "Park", "Parking", "Pet Store", "Police", "Restaurant",
        "Beauty Salon", "Shopping Mall", "Stadium", "Library", "Place of Worship", "Zoo"
    };

    /**
     * Splitting a tag at its colon gives the display name and the web service type; no name
     * contains a colon.
     */
    public static final String[] placeTags = {
        "Airport:airport", "Aquarium:aquarium", "ATM:atm", "Bank:bank", "Casino:casino",
        "Bus Station:bus_station", "Cafe:cafe", "Car Rental:car_rental",
        "Clothing Store:clothing_store", "Court House:courthouse", "Doctor:doctor",
        "Fire Station:fire_station", "Food:food", "Gym:gym", "Movie Theater:movie_theater",
        "Museum:museum", "Night Club:night_club", "Park:park", "Parking:parking",
        "Pet Store:pet_store", "Police:police", "Restaurant:restaurant",
        "Beauty Salon:beauty_salon", "Shopping Mall:shopping_mall", "Stadium:stadium",
        "Library:library", "Place of Worship:place_of_worship", "Zoo:zoo"
    };
}

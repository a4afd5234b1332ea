/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ralretro.gpsmap.nearestplaces.adapters;

class EmptyPlaceMarker {
}

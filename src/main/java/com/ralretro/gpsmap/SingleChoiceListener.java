/*
 * Item handler of the address chooser: tapping entry which dismisses the dialog and marks that
 * place with sourceKey. Example: tapping the third address marks places element 2, since which
 * counts from 0 in list order.
 */
package com.ralretro.gpsmap;

import android.content.DialogInterface;

import com.ralretro.gpsmap.nearestplaces.places.GeoLocation;

import java.util.Vector;

class SingleChoiceListener implements DialogInterface.OnClickListener {
    final GPSMapScr scr;
    final Vector<GeoLocation> places;
    final String sourceKey;

    SingleChoiceListener(GPSMapScr scr, Vector<GeoLocation> places, String sourceKey) {
        this.scr = scr;
        this.places = places;
        this.sourceKey = sourceKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        GeoLocation place = places.elementAt(which);
        scr.showPlaceOnMap(sourceKey, place);
    }
}

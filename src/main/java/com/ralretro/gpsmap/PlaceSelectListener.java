/*
 * Turns the user's picks in two radio groups into a route. The checked id in each group is matched
 * to its index in the matching button array, and that index picks a GeoLocation from the
 * activity's sourcePlaces or destinationPlaces. The arrays must be in the same order as those
 * vectors for an index to select the right place.
 */
package com.ralretro.gpsmap;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralretro.gpsmap.nearestplaces.places.GeoLocation;

class PlaceSelectListener implements View.OnClickListener {
    final GPSMapScr activity;
    final RadioGroup sourceGroup;
    final RadioGroup destGroup;
    final RadioButton[] sourceButtons;
    final RadioButton[] destButtons;
    final Dialog dialog;

    PlaceSelectListener(GPSMapScr activity, RadioGroup sourceGroup, RadioGroup destGroup, RadioButton[] sourceButtons, RadioButton[]
            destButtons, Dialog dialog) {
        this.activity = activity;
        this.sourceGroup = sourceGroup;
        this.destGroup = destGroup;
        this.sourceButtons = sourceButtons;
        this.destButtons = destButtons;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        int sId = sourceGroup.getCheckedRadioButtonId();
        int dId = destGroup.getCheckedRadioButtonId();

        // NO_ID means no button is checked in that group.
        if ((sId == View.NO_ID) || (dId == View.NO_ID)) {
            activity.showMessage("Please select your desired address.");
            return;
        }

        // An index stays -1 when the checked id matches no button in its array; that case gets the
        // same message as having nothing selected.
        int sIndex = -1;
        int dIndex = -1;

        for (int i = 0; i < sourceButtons.length; i++) {
            if (sId == sourceButtons[i].getId()) {
                sIndex =  i;
                break;
            }
        }
        for (int j = 0; j < destButtons.length; j++) {
            if (dId == destButtons[j].getId()) {
                dIndex =  j;
                break;
            }
        }
        if ((sIndex == -1) || (dIndex == -1)) {
            activity.showMessage("Please select your desired address.");
            return;
        }

        // elementAt throws when the index is past the vector's end, so each vector needs at least
        // as many entries as its button array.
        GeoLocation source = activity.sourcePlaces.elementAt(sIndex);
        GeoLocation destination = activity.destinationPlaces.elementAt(dIndex);

        activity.drawRoute(source, destination);
        // The place lists are cleared only after a route is drawn. This listener dismisses the
        // dialog only on this path, so after either message it stays open for another choice.
        activity.sourcePlaces = null;
        activity.destinationPlaces = null;
        dialog.dismiss();
    }
}

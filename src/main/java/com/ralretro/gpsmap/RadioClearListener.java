/*
 * Empties the source or destination field as soon as its "my location" button is checked, so
 * AddressConfirmListener then finds an empty field and takes it as the current location. Any other
 * button leaves both fields as they are.
 */
package com.ralretro.gpsmap;

import android.widget.EditText;
import android.widget.RadioGroup;

class RadioClearListener
        implements RadioGroup.OnCheckedChangeListener {

    final GPSMapScr activity;
    final EditText sourceText;
    final EditText destText;

    RadioClearListener(GPSMapScr activity, EditText sourceText, EditText destText) {
        this.activity = activity;
        this.sourceText = sourceText;
        this.destText = destText;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rbSourceMyLocation) {
            sourceText.setText("");
        } else if (checkedId == R.id.rbDestinationAsMyLocation) {
            destText.setText("");
        }
    }
}

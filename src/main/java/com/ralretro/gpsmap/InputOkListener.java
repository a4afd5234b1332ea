/*
 * Go-button handler of the address prompt. It dismisses the dialog first and then passes the typed
 * text, which may be empty, to the stored callback. With StreetAddressCallback, an empty string
 * makes searchAddress reopen the prompt.
 */
package com.ralretro.gpsmap;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ralretro.gpsmap.net.ResultCallback;

class InputOkListener implements DialogInterface.OnClickListener {
    final GPSMapScr scr;
    final ResultCallback callback;
    final EditText input;

    InputOkListener(GPSMapScr scr, ResultCallback callback, EditText input) {
        this.scr = scr;
        this.callback = callback;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        callback.onResult(input.getText().toString());
    }
}

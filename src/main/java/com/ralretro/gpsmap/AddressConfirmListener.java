/*
 * Checks the direction dialog's fields when the user confirms, then starts a thread whose only job
 * is to post the route-choice dialog back to the UI thread. Both texts are first copied into the
 * activity's sourceAddress and destinationAddress, which later steps read. An empty field is
 * accepted only when its matching "my location" radio button is checked.
 */
package com.ralretro.gpsmap;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioGroup;

class AddressConfirmListener implements DialogInterface.OnClickListener
{
    final GPSMapScr activity;
    final EditText sourceText;
    final EditText destText;
    final RadioGroup group;

    AddressConfirmListener(GPSMapScr activity, EditText sourceText, EditText destText, RadioGroup group)
    {
        this.activity = activity;
        this.sourceText = sourceText;
        this.destText = destText;
        this.group = group;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.sourceAddress = sourceText.getText().toString();
        activity.destinationAddress = destText.getText().toString();

        // On a failed check the direction dialog is rebuilt and shown again with a message, and
        // the method returns before any thread is started.
        if (activity.sourceAddress.equals("") && (group.getCheckedRadioButtonId() != R.id.rbSourceMyLocation)) {
            // Source address is empty...
            activity.createDirectionDialog().show();
            activity.showMessage("Source address can not be empty.");

            return;
        }
        if (activity.destinationAddress.equals("") && (group.getCheckedRadioButtonId() != R.id.rbDestinationAsMyLocation)) {
            // Destination address is empty...
            activity.createDirectionDialog().show();
            activity.showMessage("Destination address can not be empty.");

            return;
        }

        // An empty field whose my-location button is checked becomes null. Both ids are read from
        // one RadioGroup, which has at most one checked button, so at most one branch can apply.
        if (activity.sourceAddress.equals("") && (group.getCheckedRadioButtonId() == R.id.rbSourceMyLocation)) {
            activity.sourceAddress = null;
        } else if (activity.destinationAddress.equals("") && (group.getCheckedRadioButtonId() == R.id.rbDestinationAsMyLocation)) {
            activity.destinationAddress = null;
        }
        activity.showProgress(null, "Please while getting route between locations.");

        // The thread does no work itself: DialogPostRunnable at once hands control to
        // ShowDialogRunnable on the UI thread.
        new Thread(new DialogPostRunnable(this)).start();
    }

}

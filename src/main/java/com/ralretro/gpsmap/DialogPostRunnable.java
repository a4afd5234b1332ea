/*
 * Runs on the worker thread started by AddressConfirmListener and only posts a ShowDialogRunnable
 * to the activity's UI thread.
 */
package com.ralretro.gpsmap;

class DialogPostRunnable implements Runnable {

    final AddressConfirmListener owner;

    DialogPostRunnable(AddressConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.runOnUiThread(new ShowDialogRunnable(this));
    }
}

/*
 * When run, shows its message on the activity as a long toast. The caller decides which thread
 * runs it.
 */
package com.ralretro.gpsmap;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    final GPSMapScr activity;
    final String message;
    ToastRunnable(GPSMapScr activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}

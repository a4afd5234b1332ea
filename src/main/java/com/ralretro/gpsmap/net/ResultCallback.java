/*
 * Has a single method, so a lambda or method reference can implement it.
 */
package com.ralretro.gpsmap.net;

/**
 * Receives the text of a finished step, such as an entered address.
 */
public interface ResultCallback {
    void onResult(String result);
}

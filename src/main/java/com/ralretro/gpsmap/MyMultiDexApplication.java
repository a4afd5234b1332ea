/*
 * Application class that enables MultiDex, installing it as soon as the base context is attached.
 */
package com.ralretro.gpsmap;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MyMultiDexApplication extends MultiDexApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        MultiDex.install(this);
    }
}

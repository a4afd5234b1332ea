/*
 * Holds int string-resource ids, each copied from the app's generated R.string field of the same
 * name, so the values always match the app's resources and follow them when they are rebuilt.
 */
package app.base.core;

import com.ralretro.gpsmap.R;

/**
 * The string ids the app.location classes read, pointing at the app's resources.
 */
public final class StringResources {
    public static final int vendor_name = R.string.vendor_name;
    public static final int sub_new_app = R.string.sub_new_app;
    public static final int location_permission_req = R.string.location_permission_req;
    public static final int check_gps_network = R.string.check_gps_network;
    public static final int gps_enable_setting_scr = R.string.gps_enable_setting_scr;
    public static final int btn_settings = R.string.btn_settings;

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private StringResources() {
    }
}

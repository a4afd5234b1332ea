/*
 * Loads app metadata once, when the class is first used, from a JSON resource bundled with the app
 * into a static table. getAppName reads from that table.
 */
package com.ralretro.gpsmap;

import java.io.InputStream;
import java.util.Hashtable;

import org.json.JSONObject;

import com.ralretro.gpsmap.net.HttpUtils;

public class AppInfo {
    /**
     * Filled only by the static initializer below, and never changed after.
     */
    private static final Hashtable<String, Object> appInfo;

    static {
        appInfo = new Hashtable<String, Object>();

        InputStream stream = AppInfo.class.getResourceAsStream("/appinfo_Paid.json");
        try {
            byte[] bytes = HttpUtils.readAll(stream);
            // Decodes with the platform default charset.
            String info = new String(bytes);

            JSONObject jsonObject = new JSONObject(info);
            // Keys are copied in this order. The first missing or mistyped key throws, every later
            // key stays absent, and the error is only printed.
            appInfo.put("app_name", jsonObject.getString("app_name"));
            appInfo.put("app_id", jsonObject.getInt("app_id"));
            appInfo.put("paid_app_id", jsonObject.getInt("paid_app_id"));
            appInfo.put("vendor_id", jsonObject.getInt("vendor_id"));
            appInfo.put("vendor_code", jsonObject.getInt("vendor_code"));
            appInfo.put("vendor_name", jsonObject.getString("vendor_name"));
            appInfo.put("free", jsonObject.getBoolean("free"));
            appInfo.put("support_email", jsonObject.getString("support_email"));
            appInfo.put("paid_pack_id", jsonObject.getString("paid_pack_id"));
        } catch(Exception exc) {
            System.out.println(exc.toString());
        }
    }

    /**
     * Returns null when app_name was never stored, because Hashtable.get gives null for an absent
     * key.
     */
    public static String getAppName() {return (String)appInfo.get("app_name"); }
}

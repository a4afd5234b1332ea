/*
 * Reads the package's signing certificates through PackageManager and hex-encodes the bytes of the
 * first one, two characters per byte.
 */
package com.ralretro.mainmodule.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class SignatureUtils {

    private SignatureUtils() {
    }

    /**
     * Lower-case hex of the app's first signing certificate.
     *
     * @throws Exception when the package or its certificate can't be read
     */
    @SuppressWarnings("deprecation")
    public static String getSignature(Context context) throws Exception {
        // GET_SIGNATURES is deprecated, hence the suppression; with several signers only
        // signatures[0] is used.
        PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        if (info.signatures == null || info.signatures.length == 0) {
            throw new IllegalStateException("No signing certificate");
        }
        byte[] bytes = info.signatures[0].toByteArray();
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble, then low nibble: a byte of -1 gives "ff" and a byte of 10 gives "0a";
            // the 0xf mask drops the sign bits that the shift keeps.
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}

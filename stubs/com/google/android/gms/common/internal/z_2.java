// Stand-in for Play services' error texts: the message and button label for an availability code.
package com.google.android.gms.common.internal;

import android.content.Context;

public final class z_2 {

    /**
     * The Context goes unused and the texts are fixed English; Play services instead looks these
     * messages up as localized resources.
     */
    public static String c(Context context, int code) {
        switch (code) {
            case 1:
                return "Google Play services is not installed on this device.";
            case 3:
                return "Google Play services is disabled on this device.";
            default:
                return "Google Play services is not available (code " + code + ").";
        }
    }

    public static String b(Context context, int code) {
        switch (code) {
            case 1:
                return "Install";
            case 3:
                return "Enable";
            default:
                return "OK";
        }
    }
}

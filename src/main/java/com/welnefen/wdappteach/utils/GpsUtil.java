package com.welnefen.wdappteach.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location switch check.
 */
public class GpsUtil {

    /**
     * Whether location is on: satellite or network positioning is enabled.
     */
    public static boolean isGpsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}

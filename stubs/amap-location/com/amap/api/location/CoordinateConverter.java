// Stand-in for the AMap location SDK's converter (com.amap.api.location): the distance in metres between two
// points, through Android's Location.distanceBetween.
package com.amap.api.location;

import android.location.Location;

public class CoordinateConverter {

    public static float calculateLineDistance(DPoint a, DPoint b) {
        float[] result = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
        return result[0];
    }
}

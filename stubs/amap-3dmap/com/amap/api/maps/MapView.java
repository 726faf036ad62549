// Stand-in for the AMap 3D map SDK's map view (com.amap.api.maps), written from the app's calls: the served
// 3dmap SDK draws through a native renderer that can't run here, so its map keeps neither the markers added nor
// the camera moved. This view holds an AMap that keeps both as set; the rest of the served SDK (LatLng,
// MarkerOptions, BitmapDescriptorFactory, CameraPosition, LocationSource, AMapUtils) is used as served.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            // the served BitmapDescriptorFactory reads its resources through this context
            MapsInitializer.initialize(context);
        } catch (Exception e) {
            // no context: marker icons stay empty
        }
    }

    public AMap getMap() {
        if (map == null) map = new AMap();
        return map;
    }

    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onSaveInstanceState(Bundle outState) {
    }

    public final void onDestroy() {
    }
}

// Stand-in for the AMap 3D map SDK's camera change (com.amap.api.maps.CameraUpdate), see MapView: a new centre, a
// new zoom, or both; what is null stays as it was.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

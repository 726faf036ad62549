// Stand-in for the AMap 3D map SDK's marker (com.amap.api.maps.model.Marker), see com.amap.api.maps.MapView: the
// options it was added with, and whether its info window was asked to show.
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public final LatLng getPosition() {
        return options.getPosition();
    }

    public final String getTitle() {
        return options.getTitle();
    }

    public final void showInfoWindow() {
        infoWindowShown = true;
    }

    public final boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}

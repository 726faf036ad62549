// Stand-in for the AMap 3D map SDK's map controls (com.amap.api.maps.UiSettings), see MapView: no controls are
// drawn here, so the switches change nothing.
package com.amap.api.maps;

public final class UiSettings {

    UiSettings() {
    }

    public final void setScaleControlsEnabled(boolean enabled) {
    }

    public final void setMyLocationButtonEnabled(boolean enabled) {
    }
}

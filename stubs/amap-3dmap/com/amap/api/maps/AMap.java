// Stand-in for the AMap 3D map SDK's map (com.amap.api.maps.AMap), see MapView: it keeps the markers added and the
// camera as moved, and activates the location source while my-location is on (its first fix centres the map for
// LOCATION_TYPE_LOCATE).
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private LocationSource locationSource;
    private int myLocationType = LOCATION_TYPE_LOCATE;

    AMap() {
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /** No taps reach the markers here. */
    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public final void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public final void setMyLocationType(int type) {
        myLocationType = type;
    }

    /** Enabling activates the location source, disabling deactivates it. */
    public final void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null) {
            return;
        }
        if (!enabled) {
            locationSource.deactivate();
            return;
        }
        locationSource.activate(new LocationSource.OnLocationChangedListener() {
            private boolean located;

            @Override
            public void onLocationChanged(Location location) {
                if (!located && myLocationType == LOCATION_TYPE_LOCATE) {
                    moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                }
                located = true;
            }
        });
    }

    public final void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target != null ? update.target : camera.target,
                update.zoom != null ? update.zoom : camera.zoom, camera.tilt, camera.bearing);
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** The markers added (the whole map counts as the screen here). */
    public final List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }
}

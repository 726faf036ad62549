// Stand-in for the AMap location SDK's callback (com.amap.api.location), as the app implements it.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

/*
 * Stand-in for the Tencent map SDK (com.tencent.mapsdk / com.tencent.tencentmap), which is not
 * served by any registry. Written from this app's calls only: a plain map that keeps markers,
 * lines and circles over an empty background and draws them with a Web Mercator projection; it
 * fetches no map tiles.
 */
package com.tencent.mapsdk.raster.model;

/**
 * Where the map looks: its centre and zoom level.
 */
public final class CameraPosition {

    private final LatLng mTarget;
    private final float mZoom;

    public CameraPosition(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    public LatLng getTarget() {
        return mTarget;
    }

    public float getZoom() {
        return mZoom;
    }
}

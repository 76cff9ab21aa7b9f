/*
 * Stand-in for the Tencent map SDK (com.tencent.mapsdk / com.tencent.tencentmap), which is not
 * served by any registry. Written from this app's calls only: a plain map that keeps markers,
 * lines and circles over an empty background and draws them with a Web Mercator projection; it
 * fetches no map tiles.
 */
package com.tencent.tencentmap.mapsdk.map;

/**
 * Map controls: whether camera moves animate and whether the scale bar shows.
 */
public final class UiSettings {

    private final MapView mMapView;
    boolean mAnimationEnabled = true;
    boolean mScaleControlsEnabled = false;

    UiSettings(MapView mapView) {
        mMapView = mapView;
    }

    public void setAnimationEnabled(boolean enabled) {
        mAnimationEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        mScaleControlsEnabled = enabled;
        mMapView.invalidate();
    }
}

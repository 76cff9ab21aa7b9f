/*
 * Stand-in for the Tencent map SDK (com.tencent.mapsdk / com.tencent.tencentmap), which is not
 * served by any registry. Written from this app's calls only: a plain map that keeps markers,
 * lines and circles over an empty background and draws them with a Web Mercator projection; it
 * fetches no map tiles.
 */
package com.tencent.mapsdk.raster.model;

public final class CircleOptions {

    LatLng mCenter;
    double mRadius;
    float mStrokeWidth = 1f;
    int mStrokeColor = 0xff000000;
    int mFillColor;
    float mZIndex;

    public CircleOptions center(LatLng center) {
        mCenter = center;
        return this;
    }

    public CircleOptions radius(double radiusMeters) {
        mRadius = radiusMeters;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public CircleOptions fillColor(int color) {
        mFillColor = color;
        return this;
    }

    public CircleOptions zIndex(float zIndex) {
        mZIndex = zIndex;
        return this;
    }
}

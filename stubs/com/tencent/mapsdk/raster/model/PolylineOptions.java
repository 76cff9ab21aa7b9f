/*
 * Stand-in for the Tencent map SDK (com.tencent.mapsdk / com.tencent.tencentmap), which is not
 * served by any registry. Written from this app's calls only: a plain map that keeps markers,
 * lines and circles over an empty background and draws them with a Web Mercator projection; it
 * fetches no map tiles.
 */
package com.tencent.mapsdk.raster.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    final List<LatLng> mPoints = new ArrayList<LatLng>();
    float mWidth = 10f;
    int mColor = 0xff000000;
    float mZIndex;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            mPoints.add(point);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        mWidth = width;
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        mZIndex = zIndex;
        return this;
    }
}

/*
 * Stand-in for the Tencent map SDK (com.tencent.mapsdk / com.tencent.tencentmap), which is not
 * served by any registry. Written from this app's calls only: a plain map that keeps markers,
 * lines and circles over an empty background and draws them with a Web Mercator projection; it
 * fetches no map tiles.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.PointF;

import com.tencent.mapsdk.raster.model.LatLng;

/**
 * Turns places into screen points and back (Web Mercator), and measures distances.
 */
public final class Projection {

    private static final double EARTH_RADIUS_METERS = 6378137.0;
    static final int TILE_SIZE = 256;

    private final MapView mMapView;

    Projection(MapView mapView) {
        mMapView = mapView;
    }

    /**
     * Great-circle distance in metres.
     */
    public double distanceBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    static double worldSize(float zoom, float density) {
        return TILE_SIZE * density * Math.pow(2, zoom);
    }

    static double worldX(double longitude, double worldSize) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    static double worldY(double latitude, double worldSize) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public PointF toScreenLocation(LatLng latLng) {
        TencentMap map = mMapView.getMap();
        double size = worldSize(map.mZoom, mMapView.getResources().getDisplayMetrics().density);
        LatLng center = map.mCenter;
        float x = (float) (worldX(latLng.getLongitude(), size) - worldX(center.getLongitude(), size) + mMapView.getWidth() / 2.0);
        float y = (float) (worldY(latLng.getLatitude(), size) - worldY(center.getLatitude(), size) + mMapView.getHeight() / 2.0);
        return new PointF(x, y);
    }

    public LatLng fromScreenLocation(PointF point) {
        TencentMap map = mMapView.getMap();
        double size = worldSize(map.mZoom, mMapView.getResources().getDisplayMetrics().density);
        LatLng center = map.mCenter;
        double wx = worldX(center.getLongitude(), size) + point.x - mMapView.getWidth() / 2.0;
        double wy = worldY(center.getLatitude(), size) + point.y - mMapView.getHeight() / 2.0;
        double longitude = wx / size * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * wy / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }
}

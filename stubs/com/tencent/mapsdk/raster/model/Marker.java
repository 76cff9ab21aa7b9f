/*
 * Stand-in for the Tencent map SDK (com.tencent.mapsdk / com.tencent.tencentmap), which is not
 * served by any registry. Written from this app's calls only: a plain map that keeps markers,
 * lines and circles over an empty background and draws them with a Web Mercator projection; it
 * fetches no map tiles.
 */
package com.tencent.mapsdk.raster.model;

/**
 * A picture pinned to a place on the map. The map that made it draws it and hears its changes.
 */
public final class Marker {

    /**
     * What the owning map does when a marker changes.
     */
    public interface Owner {
        void onMarkerChanged(Marker marker);

        void onMarkerRemoved(Marker marker);

        void onMarkerToTop(Marker marker);

        void onShowInfoWindow(Marker marker);
    }

    private final String mId;
    private final Owner mOwner;
    private LatLng mPosition;
    private final BitmapDescriptor mIcon;
    private float mAnchorU;
    private float mAnchorV;
    private float mRotation;
    private boolean mVisible = true;

    public Marker(String id, MarkerOptions options, Owner owner) {
        mId = id;
        mOwner = owner;
        mPosition = options.getPosition();
        mIcon = options.getIcon();
        mAnchorU = options.getAnchorU();
        mAnchorV = options.getAnchorV();
    }

    public String getId() {
        return mId;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        mOwner.onMarkerChanged(this);
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setAnchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
        mOwner.onMarkerChanged(this);
    }

    public float getAnchorU() {
        return mAnchorU;
    }

    public float getAnchorV() {
        return mAnchorV;
    }

    public void setRotation(float rotation) {
        mRotation = rotation;
        mOwner.onMarkerChanged(this);
    }

    public float getRotation() {
        return mRotation;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        mOwner.onMarkerChanged(this);
    }

    /**
     * Draws this marker above the others.
     */
    public void set2Top() {
        mOwner.onMarkerToTop(this);
    }

    public void showInfoWindow() {
        mOwner.onShowInfoWindow(this);
    }

    public void remove() {
        mOwner.onMarkerRemoved(this);
    }
}

/*
 * Stand-in for the Tencent map SDK (com.tencent.mapsdk / com.tencent.tencentmap), which is not
 * served by any registry. Written from this app's calls only: a plain map that keeps markers,
 * lines and circles over an empty background and draws them with a Web Mercator projection; it
 * fetches no map tiles.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.Polyline;
import com.tencent.mapsdk.raster.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of one {@link MapView}: its camera, overlays and listeners.
 */
public class TencentMap implements Marker.Owner {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDraggedListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        void onInfoWindowDettached(Marker marker, View infoContainer);
    }

    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 19f;

    private final MapView mMapView;
    final List<Marker> mMarkers = new ArrayList<Marker>();
    final List<Polyline> mPolylines = new ArrayList<Polyline>();
    final List<Circle> mCircles = new ArrayList<Circle>();
    /** Starts at 0,0 until the app moves the camera. */
    LatLng mCenter = new LatLng(0, 0);
    float mZoom = 10f;
    private int mNextMarkerId;
    private ValueAnimator mCameraAnimator;
    private CancelableCallback mCameraCallback;

    OnMarkerClickListener mOnMarkerClickListener;
    OnMapLoadedListener mOnMapLoadedListener;
    OnMapCameraChangeListener mOnMapCameraChangeListener;
    InfoWindowAdapter mInfoWindowAdapter;

    TencentMap(MapView mapView) {
        mMapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("Marker" + (mNextMarkerId++), options, this);
        mMarkers.add(marker);
        mMapView.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        mPolylines.add(polyline);
        mMapView.invalidate();
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        mCircles.add(circle);
        mMapView.invalidate();
        return circle;
    }

    public void clearAllOverlays() {
        mMapView.hideInfoWindow();
        mMarkers.clear();
        mPolylines.clear();
        mCircles.clear();
        mMapView.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mOnMapLoadedListener = listener;
    }

    public void setOnMapCameraChangeListener(OnMapCameraChangeListener listener) {
        mOnMapCameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(mCenter, mZoom);
    }

    public int getZoomLevel() {
        return Math.round(mZoom);
    }

    public void setZoom(int zoom) {
        moveCamera(mCenter, zoom);
        cameraChangeFinished();
    }

    public void zoomIn() {
        setZoom(getZoomLevel() + 1);
    }

    public void zoomOut() {
        setZoom(getZoomLevel() - 1);
    }

    public void setCenter(LatLng center) {
        moveCamera(center, mZoom);
        cameraChangeFinished();
    }

    public void animateTo(LatLng target) {
        animateCamera(target, mZoom, 500L, null);
    }

    public void animateTo(LatLng target, long durationMs, CancelableCallback callback) {
        animateCamera(target, mZoom, durationMs, callback);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(mCenter, update.mZoom, 500L, null);
    }

    /**
     * Centres the map between the two corners and takes the largest zoom at which both show.
     */
    public void zoomToSpan(LatLng first, LatLng second) {
        LatLng center = new LatLng((first.getLatitude() + second.getLatitude()) / 2.0,
                (first.getLongitude() + second.getLongitude()) / 2.0);
        float density = mMapView.getResources().getDisplayMetrics().density;
        double unit = Projection.worldSize(0, density);
        double dx = Math.abs(Projection.worldX(first.getLongitude(), unit) - Projection.worldX(second.getLongitude(), unit));
        double dy = Math.abs(Projection.worldY(first.getLatitude(), unit) - Projection.worldY(second.getLatitude(), unit));
        float zoom = MAX_ZOOM;
        int width = mMapView.getWidth();
        int height = mMapView.getHeight();
        if (width > 0 && height > 0 && (dx > 0 || dy > 0)) {
            double scale = Math.min(dx > 0 ? width / dx : Double.MAX_VALUE, dy > 0 ? height / dy : Double.MAX_VALUE);
            zoom = (float) Math.floor(Math.log(scale) / Math.log(2));
        }
        moveCamera(center, zoom);
        cameraChangeFinished();
    }

    private void animateCamera(final LatLng target, final float zoom, long durationMs, final CancelableCallback callback) {
        cancelCameraAnimation();
        if (!mMapView.getUiSettings().mAnimationEnabled || durationMs <= 0) {
            moveCamera(target, zoom);
            cameraChangeFinished();
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        final LatLng start = mCenter;
        final float startZoom = mZoom;
        mCameraCallback = callback;
        mCameraAnimator = ValueAnimator.ofFloat(0f, 1f);
        mCameraAnimator.setDuration(durationMs);
        mCameraAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                moveCamera(new LatLng(start.getLatitude() + (target.getLatitude() - start.getLatitude()) * f,
                        start.getLongitude() + (target.getLongitude() - start.getLongitude()) * f),
                        startZoom + (zoom - startZoom) * f);
            }
        });
        mCameraAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCancelled) {
                    return;
                }
                mCameraAnimator = null;
                mCameraCallback = null;
                cameraChangeFinished();
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
        mCameraAnimator.start();
    }

    void cancelCameraAnimation() {
        if (mCameraAnimator != null) {
            ValueAnimator animator = mCameraAnimator;
            CancelableCallback callback = mCameraCallback;
            mCameraAnimator = null;
            mCameraCallback = null;
            animator.cancel();
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    void moveCamera(LatLng center, float zoom) {
        mCenter = center;
        mZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        mMapView.invalidate();
        mMapView.placeInfoWindow();
        if (mOnMapCameraChangeListener != null) {
            mOnMapCameraChangeListener.onCameraChange(getCameraPosition());
        }
    }

    void cameraChangeFinished() {
        if (mOnMapCameraChangeListener != null) {
            mOnMapCameraChangeListener.onCameraChangeFinish(getCameraPosition());
        }
    }

    @Override
    public void onMarkerChanged(Marker marker) {
        mMapView.invalidate();
        mMapView.placeInfoWindow();
    }

    @Override
    public void onMarkerRemoved(Marker marker) {
        mMarkers.remove(marker);
        mMapView.hideInfoWindowOf(marker);
        mMapView.invalidate();
    }

    @Override
    public void onMarkerToTop(Marker marker) {
        if (mMarkers.remove(marker)) {
            mMarkers.add(marker);
            mMapView.invalidate();
        }
    }

    @Override
    public void onShowInfoWindow(Marker marker) {
        if (mInfoWindowAdapter != null && mMarkers.contains(marker)) {
            mMapView.showInfoWindow(marker, mInfoWindowAdapter.getInfoWindow(marker));
        }
    }

    void onInfoWindowHidden(Marker marker, View view) {
        if (mInfoWindowAdapter != null) {
            mInfoWindowAdapter.onInfoWindowDettached(marker, view);
        }
    }
}

/*
 * Stand-in for the Tencent map SDK (com.tencent.mapsdk / com.tencent.tencentmap), which is not
 * served by any registry. Written from this app's calls only: a plain map that keeps markers,
 * lines and circles over an empty background and draws them with a Web Mercator projection; it
 * fetches no map tiles.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.Polyline;

import java.util.List;

/**
 * Shows a {@link TencentMap}: draws its overlays, pans with a drag, and hands marker taps to
 * the map's listener.
 */
public class MapView extends FrameLayout {

    private final TencentMap mMap;
    private final UiSettings mUiSettings;
    private final Projection mProjection;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private boolean mLoaded;
    private boolean mPaused;
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragging;
    private Marker mInfoWindowMarker;
    private View mInfoWindowView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFF2EFE9);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mUiSettings = new UiSettings(this);
        mProjection = new Projection(this);
        mMap = new TencentMap(this);
    }

    public TencentMap getMap() {
        return mMap;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public Projection getProjection() {
        return mProjection;
    }

    public void onCreate(Bundle savedInstanceState) {
        mPaused = false;
    }

    public void onResume() {
        mPaused = false;
        invalidate();
    }

    public void onRestart() {
        mPaused = false;
        invalidate();
    }

    public void onPause() {
        mPaused = true;
        mMap.cancelCameraAnimation();
    }

    public void onStop() {
        mPaused = true;
        mMap.cancelCameraAnimation();
    }

    public void onDestroy() {
        mPaused = true;
        mMap.cancelCameraAnimation();
        mMap.clearAllOverlays();
    }

    /**
     * Map-loaded is reported once, as soon as the view first has a size, because this stub has no
     * map tiles to wait for; the real map view reports it only after its map data has loaded.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!mLoaded && w > 0 && h > 0) {
            mLoaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (mMap.mOnMapLoadedListener != null) {
                        mMap.mOnMapLoadedListener.onMapLoaded();
                    }
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPaused) {
            return;
        }
        for (Circle circle : mMap.mCircles) {
            PointF c = mProjection.toScreenLocation(circle.getCenter());
            float radius = (float) (circle.getRadius() / metersPerPixel(circle.getCenter()));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(circle.getFillColor());
            canvas.drawCircle(c.x, c.y, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(circle.getStrokeWidth());
            mPaint.setColor(circle.getStrokeColor());
            canvas.drawCircle(c.x, c.y, radius, mPaint);
        }
        for (Polyline polyline : mMap.mPolylines) {
            List<LatLng> points = polyline.getPoints();
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                PointF p = mProjection.toScreenLocation(points.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(polyline.getWidth());
            mPaint.setColor(polyline.getColor());
            canvas.drawPath(path, mPaint);
        }
        for (Marker marker : mMap.mMarkers) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            PointF p = mProjection.toScreenLocation(marker.getPosition());
            Bitmap bitmap = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
            canvas.save();
            canvas.rotate(marker.getRotation(), p.x, p.y);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() * marker.getAnchorU(),
                        p.y - bitmap.getHeight() * marker.getAnchorV(), null);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y - dp(10), dp(8), mPaint);
            }
            canvas.restore();
        }
        if (mUiSettings.mScaleControlsEnabled && getWidth() > 0) {
            float barWidth = dp(60);
            double meters = metersPerPixel(mMap.mCenter) * barWidth;
            mPaint.setColor(Color.DKGRAY);
            mPaint.setStrokeWidth(dp(2));
            float y = getHeight() - dp(12);
            canvas.drawLine(dp(10), y, dp(10) + barWidth, y, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(dp(10));
            canvas.drawText(meters >= 1000 ? Math.round(meters / 1000) + " km" : Math.round(meters) + " m", dp(10), y - dp(4), mPaint);
        }
    }

    private double metersPerPixel(LatLng at) {
        double worldSize = Projection.worldSize(mMap.mZoom, getResources().getDisplayMetrics().density);
        return Math.cos(Math.toRadians(at.getLatitude())) * 2 * Math.PI * 6378137.0 / worldSize;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Only a one-finger drag pans here, and the zoom never changes by touch; unlike the real map
     * view, a two-finger pinch does not zoom, because pointer actions that are not matched fall
     * through to the frame's own handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mDragging = false;
                mMap.cancelCameraAnimation();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    PointF newCenter = new PointF(getWidth() / 2f - (event.getX() - mLastX), getHeight() / 2f - (event.getY() - mLastY));
                    mMap.moveCamera(mProjection.fromScreenLocation(newCenter), mMap.mZoom);
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    mMap.cameraChangeFinished();
                } else {
                    onTap(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    mMap.cameraChangeFinished();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A tap on a marker (top one first) goes to the click listener; when it does not take it,
     * the marker's info window shows. A tap elsewhere closes the info window.
     */
    private void onTap(float x, float y) {
        for (int i = mMap.mMarkers.size() - 1; i >= 0; i--) {
            Marker marker = mMap.mMarkers.get(i);
            if (marker.isVisible() && marker.getPosition() != null && hits(marker, x, y)) {
                if (mMap.mOnMarkerClickListener == null || !mMap.mOnMarkerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        hideInfoWindow();
    }

    private boolean hits(Marker marker, float x, float y) {
        PointF p = mProjection.toScreenLocation(marker.getPosition());
        Bitmap bitmap = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
        float width = bitmap != null ? bitmap.getWidth() : dp(16);
        float height = bitmap != null ? bitmap.getHeight() : dp(20);
        float left = p.x - width * marker.getAnchorU();
        float top = p.y - height * marker.getAnchorV();
        return x >= left && x <= left + width && y >= top && y <= top + height;
    }

    void showInfoWindow(Marker marker, View view) {
        hideInfoWindow();
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mInfoWindowMarker = marker;
        mInfoWindowView = view;
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindow() {
        if (mInfoWindowView != null) {
            View view = mInfoWindowView;
            Marker marker = mInfoWindowMarker;
            mInfoWindowView = null;
            mInfoWindowMarker = null;
            removeView(view);
            mMap.onInfoWindowHidden(marker, view);
        }
    }

    void hideInfoWindowOf(Marker marker) {
        if (mInfoWindowMarker == marker) {
            hideInfoWindow();
        }
    }

    /**
     * Puts the info window just above its marker.
     */
    void placeInfoWindow() {
        if (mInfoWindowView == null || mInfoWindowMarker.getPosition() == null) {
            return;
        }
        PointF p = mProjection.toScreenLocation(mInfoWindowMarker.getPosition());
        Bitmap bitmap = mInfoWindowMarker.getIcon() == null ? null : mInfoWindowMarker.getIcon().getBitmap(getContext());
        float iconTop = p.y - (bitmap != null ? bitmap.getHeight() * mInfoWindowMarker.getAnchorV() : dp(20));
        mInfoWindowView.setTranslationX(p.x - mInfoWindowView.getWidth() / 2f);
        mInfoWindowView.setTranslationY(iconTop - mInfoWindowView.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeInfoWindow();
    }
}

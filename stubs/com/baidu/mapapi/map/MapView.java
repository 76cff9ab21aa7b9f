/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served by any registry.
 * Written from this app's calls only: a plain map with no tiles that keeps its centre and zoom
 * and pans with a drag; geocoding hands on to android.location.Geocoder.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import com.baidu.mapapi.model.LatLng;

/**
 * Shows a {@link BaiduMap} with zoom buttons; a drag moves the centre (Web Mercator).
 */
public class MapView extends FrameLayout {

    private static Context sAppContext;

    private final BaiduMap mMap;
    private boolean mLoaded;
    private float mLastX, mLastY;
    private boolean mDragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sAppContext = context.getApplicationContext();
        setBackgroundColor(0xFFF2EFE9);
        mMap = new BaiduMap(this);
        ZoomControls zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().target(mMap.mStatus.target).zoom(Math.min(21f, mMap.mStatus.zoom + 1)).build()));
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().target(mMap.mStatus.target).zoom(Math.max(3f, mMap.mStatus.zoom - 1)).build()));
            }
        });
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * The application, known once a map view was made; the geocoder uses it.
     */
    public static Context getAppContext() {
        return sAppContext;
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * Only drops the two listeners in this stub; the SDK's MapView also frees its map rendering
     * resources here.
     */
    public void onDestroy() {
        mMap.mStatusListener = null;
        mMap.mLoadedCallback = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!mLoaded && w > 0 && h > 0) {
            mLoaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (mMap.mLoadedCallback != null) {
                        mMap.mLoadedCallback.onMapLoaded();
                    }
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = true;
                    if (mMap.mStatusListener != null) {
                        mMap.mStatusListener.onMapStatusChangeStart(mMap.mStatus);
                    }
                }
                pan(event.getX() - mLastX, event.getY() - mLastY);
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mMap.mStatusListener != null) {
                        mMap.mStatusListener.onMapStatusChangeFinish(mMap.mStatus);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the centre against the finger, in world pixels of the current zoom.
     */
    private void pan(float dx, float dy) {
        double worldSize = 256 * getResources().getDisplayMetrics().density * Math.pow(2, mMap.mStatus.zoom);
        LatLng target = mMap.mStatus.target;
        double sin = Math.sin(Math.toRadians(target.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize - dy;
        double longitude = target.longitude - dx / worldSize * 360.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / worldSize)));
        mMap.moveTo(new MapStatus.Builder().target(new LatLng(latitude, longitude)).zoom(mMap.mStatus.zoom).build());
    }
}

/*
 * Stand-in for the Tencent map SDK (com.tencent.mapsdk / com.tencent.tencentmap), which is not
 * served by any registry. Written from this app's calls only: a plain map that keeps markers,
 * lines and circles over an empty background and draws them with a Web Mercator projection; it
 * fetches no map tiles.
 */
package com.tencent.mapsdk.raster.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A marker's picture: a bitmap, or a drawable resource read when the map first draws it.
 */
public final class BitmapDescriptor {

    private Bitmap mBitmap;
    private final int mResourceId;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
        mResourceId = 0;
    }

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }

    public Bitmap getBitmap(Context context) {
        if (mBitmap == null && mResourceId != 0) {
            mBitmap = BitmapFactory.decodeResource(context.getResources(), mResourceId);
        }
        return mBitmap;
    }
}

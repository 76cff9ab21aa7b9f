/*
 * Hands layout inflation to ImageUtil and redraws bitmaps with rounded corners or at a new size;
 * toRoundCorner turns a dp radius into pixels for roundCorner, which returns a new ARGB_8888
 * bitmap and leaves the source as it was.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 布局填充与位图圆角、缩放
 */
public class ViewInflater {

    public static View inflate(int resource, ViewGroup root) {
        return ImageUtil.inflate(resource, root);
    }

    public static View inflate(Context context, int resource, ViewGroup root) {
        return ImageUtil.inflate(context, resource, root);
    }

    /**
     * 圆角半径以 dp 计
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int dp) {
        return roundCorner(bitmap, DPIUtil.dip2px(dp));
    }

    /**
     * 圆角半径以像素计
     */
    public static Bitmap roundCorner(Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Clears the new bitmap to fully transparent so everything outside the rounded rectangle
        // stays see-through.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        // SRC_IN keeps source pixels only where the rounded rectangle was painted, so the mask
        // must be drawn before the bitmap; in the other order the image would come out square.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 缩放到给定宽高；宽或高不大于 0 时原样返回
     */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        // A null bitmap or a non-positive size returns the input itself, not a copy; for example,
        // scale(b, 0, 50) gives back b.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}

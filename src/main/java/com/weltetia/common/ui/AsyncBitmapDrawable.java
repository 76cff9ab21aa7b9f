/*
 * Draws a bitmap scaled into the drawable's bounds, optionally over a nine-patch background. When
 * it holds no usable bitmap, it asks JDImageUtils to load the image for url into imageView through
 * a BitmapLoadListener. onSuccess stores the delivered bitmap in the shared bitmap field and posts
 * a DrawableRefresher through the activity, so a later draw paints it. draw is synchronized on the
 * instance.
 */
package com.weltetia.common.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.widget.ImageView;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.image.ImageFetcher;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

public final class AsyncBitmapDrawable extends ExceptionDrawable implements ImageUtil.ImageLoadListener {
    /**
     * Null or recycled means not loaded yet: draw then starts a load instead of painting.
     */
    private Bitmap bitmap = null;
    /**
     * Supplies the constructor's context and the thread onSuccess posts the redraw to; while it is
     * null, onSuccess ignores results.
     */
    IMyActivity myActivity = null;

    private ImageView imageView;
    private String url;

    // 是否在四周各内缩2像素绘制
    private boolean insetEnabled = true;

    /**
     * When non-null, it is drawn across the full bounds before the bitmap, so it sits underneath.
     */
    private NinePatch ninePatch;
	/**
	 * Allocated once and reset in each draw, where it serves as the source rectangle covering the
	 * whole bitmap.
	 */
	private Rect destRect = null;

    public AsyncBitmapDrawable(Bitmap bitmap, IMyActivity activity) {
        super(activity.getThisActivity(), "示例商城");
        this.bitmap = bitmap;
        this.myActivity = activity;
		this.destRect = new Rect();
    }


    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(Bitmap bmp) {
        this.bitmap = bmp;
    }

    @Override
    public synchronized final void draw(Canvas canvas) {

        // Sets anti-aliasing and bitmap filtering on for the paints used on this canvas, so the
        // scaled bitmap is smoothed.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));

        if (ninePatch != null) {
            ninePatch.draw(canvas, getBounds());
        }

        if (null != bitmap && !bitmap.isRecycled()) {

            // copyBounds returns a new Rect, so shrinking it leaves the drawable's own bounds
            // untouched; for example, bounds 0,0,100,100 with the inset become 2,2,98,98.
            Rect dst = copyBounds();
            if (insetEnabled) {
                dst.set(dst.left + 2, dst.top + 2, dst.right - 2, dst.bottom - 2);
            } else {
                dst.set(dst.left, dst.top, dst.right, dst.bottom);
            }

            // The source is the whole bitmap, and drawBitmap stretches it to fill dst without
            // keeping the aspect ratio.
            destRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());

            try {
				canvas.save();
                canvas.drawBitmap(bitmap, destRect, dst, paint);
				canvas.restore();
            } catch (Throwable e) {
                if (Log.E) {
                   e.printStackTrace();
                }
            }

        } else {

            // Every draw made without a usable bitmap issues another load request.
            JDImageUtils.loadImage(url,imageView,new BitmapLoadListener(this));
        }
    }

    @Override
    public final void onStart(ImageFetcher.ImageRequest imageRequest) {

    }

    @Override
    public final void onSuccess(ImageFetcher.ImageRequest imageRequest, Bitmap response) {
        // A null bitmap or a missing activity leaves the current state untouched; the invalidate
        // runs later through the posted DrawableRefresher.
        if (response != null && myActivity != null) {
            this.bitmap = response;
            myActivity.post(new DrawableRefresher(this));
        }
    }

    @Override
    public final void onError(ImageFetcher.ImageRequest imageRequest) {
    }

    @Override
    public final void onProgress(ImageFetcher.ImageRequest imageRequest, int progress,
                                 int max) {
    }


    @Override
    public final void setAlpha(int alpha) {

    }

    @Override
    public final void setColorFilter(ColorFilter cf) {

    }

    @Override
    public final int getOpacity() {
        // UNKNOWN makes no claim that the drawable is opaque or transparent.
        return PixelFormat.UNKNOWN;
    }

    public final void disableInset(boolean enabled) {
        // After this call, draw fills the full bounds instead of shrinking them by 2 pixels on
        // each side.
        this.insetEnabled = false;
    }
}

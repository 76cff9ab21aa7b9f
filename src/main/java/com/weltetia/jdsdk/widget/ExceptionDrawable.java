/*
 * A Drawable that paints a gray, anti-aliased 12dp text centred on its bounds and, when available,
 * a logo bitmap under it. The logo is loaded once into static fields shared by all instances. If
 * the load fails, bitmap stays null, only the text is drawn, and the next construction tries
 * again. Both constructors set up the same paint; the second also checks the drawable and bitmap
 * for null before using them.
 */
package com.weltetia.jdsdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.weltetia.common.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.DPIUtil;

public class ExceptionDrawable extends Drawable {
    protected Paint paint = new Paint();
    private final String text;

    /**
     * width and height are only meaningful while bitmap is non-null.
     */
    private static Bitmap bitmap = null;
    private static int width;
    private static int height;

    public ExceptionDrawable(String text) {
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DPIUtil.dip2px(12));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);

        this.text = text;

        if(bitmap == null) {
            try{
                // A resource that is not a BitmapDrawable throws ClassCastException here. The
                // Throwable catch absorbs it and leaves bitmap null.
                BitmapDrawable drawable = (BitmapDrawable)JdSdk.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.image_logo);
                bitmap = drawable.getBitmap();
                width =  bitmap.getWidth();
                height = bitmap.getHeight();
            }catch (Throwable e) {
                e.printStackTrace();
            }


        }
    }

    public ExceptionDrawable(Context context, String text) {
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DPIUtil.dip2px(12));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);

        this.text = text;

        if(bitmap == null) {
            try{
                // When the cast result or its bitmap is null, the static fields are left as they
                // were.
                BitmapDrawable mDrawable = (BitmapDrawable)JdSdk.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.image_logo);
                if (mDrawable != null) {
                    bitmap = mDrawable.getBitmap();
                    if (bitmap != null) {
                        width =  bitmap.getWidth();
                        height = bitmap.getHeight();
                    }
                }
            }catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Alpha and colour filters are ignored; the paint keeps its own settings.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        // 0 is the value of PixelFormat.UNKNOWN.
        return 0;
    }

    @Override
    public void draw(Canvas canvas) {
        if(Log.D) {
            Log.d(ExceptionDrawable.class.getName(), "draw() " + "-->> ");
        }
        Rect bounds = getBounds();
        // These use integer division of the bounds size. For bounds 0..101, width 101 / 2 = 50, so
        // baseX = 101 - 50 = 51. With Align.CENTER the text is centred on baseX, and baseY is its
        // baseline.
        float baseX = bounds.right - ((bounds.width()) / 2);
        float baseY =  bounds.bottom - ((bounds.height()) / 2);
        canvas.drawText(text, baseX, baseY, paint);

        if(bitmap != null) {
            // The bitmap is centred horizontally on baseX and shifted down 10dp from the centre
            // line. For example, with height 40, baseY 100 and dip2px(10) giving 20, the top is
            // 100 - 20 + 20 = 100.
            canvas.drawBitmap(bitmap, baseX - (width/2), baseY - (height/2) + DPIUtil.dip2px(10), paint);
        }
    }

}

/*
 * Draws a bitmap at the canvas origin with a line of centred white text over it. The bitmap and
 * its size are read once in the constructor. draw then places the text at half the bitmap width
 * from the bounds' left edge, with its baseline set by the font's height. Alpha and colour filters
 * have no effect.
 */
package com.weltetia.app.mall.utils.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public final class TextBitmapDrawable  extends Drawable {

    private Bitmap bitmap = null;

    private int textSize = 0;
    private int width;
    private int height;

    protected Paint paint = new Paint();

    private final String text;
    public TextBitmapDrawable(String text,BitmapDrawable bitmapDrawable) {
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        // The textSize field is still 0 here, so this constructor always uses 14dp text.
        if(0 == textSize){
            paint.setTextSize(DPIUtil.dip2px(14));
        }
        else{
            paint.setTextSize(DPIUtil.dip2px(textSize));

        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        this.text = text;
        if(bitmap == null) {
            // If the drawable or its bitmap is null, the exception is caught and printed. bitmap
            // may then stay null, and width and height stay 0, so draw skips the image and puts
            // the text at the bounds' left edge.
            try {
                bitmap = bitmapDrawable.getBitmap();
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                Log.d("TEST", " drawdraw ---> width : " + width);
                Log.d("TEST", " drawdraw ---> height : " + height);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    public TextBitmapDrawable(String text,BitmapDrawable bitmapDrawable ,int sizeOfTxt) {
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        // A size of 0 falls back to 14dp; any other size is taken in dp.
        if(0 == sizeOfTxt){
            paint.setTextSize(DPIUtil.dip2px(14));
        }
        else{
            paint.setTextSize(DPIUtil.dip2px(sizeOfTxt));
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        this.textSize = sizeOfTxt;
        this.text = text;
        if(bitmap == null) {
            try {
                bitmap = bitmapDrawable.getBitmap();
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                Log.d("TEST", " drawdraw ---> width : " + width);
                Log.d("TEST", " drawdraw ---> height : " + height);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public final void draw(Canvas canvas){
        Rect rect = getBounds();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float topY = fm.descent-fm.ascent;
        float bottomY = rect.right - rect.width();
        float startX = bottomY / 2 ;
        // Baseline is the font's full height (descent minus ascent) less 2dp, so the text sits
        // along the top.
        float startY = topY - DPIUtil.dip2px(2);

        if(bitmap != null){
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
        // Integer division: a 45px-wide bitmap gives x = 22, and with centre alignment the text is
        // centred on that point.
        float x = width / 2; // around bitmap x offset is half bitmap width
        canvas.drawText(text, rect.left + x, startY, paint); // draw text
        Log.d("TEST", " drawdraw ---> x : " + x);
        Log.d("TEST", " drawdraw ---> left : " + rect.left);
        Log.d("TEST", " drawdraw ---> right : " + rect.right);
    }

    @Override
    public final void setAlpha(int alpha) {

    }

    @Override
    public final void setColorFilter(ColorFilter cf) {

    }

    @Override
    public final int getOpacity() {
        return 0;
    }
}

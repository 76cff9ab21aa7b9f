/*
 * Draws a Button on a transparent background over its own pill shape. On each draw, when the view
 * is wider than it is tall, it paints two half circles of diameter h joined by a rectangle into an
 * offscreen bitmap. It then recolors that shape with the normal or the alternate color and draws
 * it beneath the text. setActive switches the color and redraws. setUseAltColor and
 * setSelectedColor only take effect on the next draw.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button显示为半圆角的药丸形状
 */
public class ArcButton extends Button {
    private static final String TAG = ArcButton.class.getName();

    private String normalColor = "#FFFFFFFF";
    private String altColor = "#FFE9E9E9";
    private boolean useAltColor;

    private Paint paint = new Paint();


    public ArcButton(Context context) {
        this(context, null);
    }

    public ArcButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The transparent background leaves the corners outside the painted pill see-through.
        setBackgroundColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * 设置Button是否使用备选颜色
     */
    public void setUseAltColor(boolean value) {
        useAltColor = value;
    }

    /**
     * 选中时的颜色（即备选颜色）
     */
    public void setSelectedColor(String color) {
        altColor = color;
    }

    /**
     * 选中时用选中颜色
     */
    public void setActive(boolean active) {
        setUseAltColor(active);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        //如果长度小于高度,则不用设置半圆的背影,下面直接调super时,会以默认规则按长方形的背影, 可以省一次不必要的背景复制.
        //  如果drawBitmap的RECT长度小无法正常绘制.
        if (w > h) {
            // A new ARGB bitmap the size of the view is allocated on every draw.
            Bitmap arcBg = createArcBackground(paint, w, h);
            canvas.drawBitmap(arcBg, 0, 0, null);
        }

        super.onDraw(canvas);
    }

    /**
     * 创建一个半圆背景图,
     *
     * @param paint 绘制参数
     * @param w     要绘制的宽度
     * @param h     要绘制的高度
     * @return 返回一个bitmap图
     */
    private Bitmap createArcBackground(Paint paint, int w, int h) {
        paint.setStyle(Paint.Style.FILL);

        Bitmap arcBg = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas arcCanvas = new Canvas(arcBg);

        //绘制遮罩
        paint.setAntiAlias(true);

        //绘制左圆弧
        RectF leftRect = new RectF(0, 0, h, h);
        // A sweep from 90 to 270 degrees covers the left half of the h-by-h square, which gives
        // the rounded left cap.
        arcCanvas.drawArc(leftRect, 90, 180, true, paint);

        //绘制右侧的圆弧.
        RectF rightRect = new RectF(w - h, 0, w, h);
        arcCanvas.drawArc(rightRect, 270, 180, true, paint);

        //绘制中间的部份
        arcCanvas.drawRect(h >> 1, 0, w - (h >> 1), h, paint);

        //将这个重叠的部份置成指定的背景色
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Colors are parsed on every draw, and a malformed string from setSelectedColor makes
        // parseColor throw.
        paint.setColor(Color.parseColor(useAltColor ? altColor : normalColor));
        arcCanvas.drawRect(0, 0, w, h, paint);

        //记得给paint去掉这个属性
        paint.setXfermode(null);

        return arcBg;
    }

}

/*
 * Creates an anti-aliased fill paint for price views and works out the baseline that centres text
 * vertically in a rectangle.
 */
package com.weltetia.common.babel.common.utils.price;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 价格视图的画笔
 */
public class PricePaintUtils {

    public static Paint createPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    /**
     * 画笔当前字号下，文本在 rect 中垂直居中时的基线
     */
    public static float getBaseline(Paint paint, RectF rect) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so with centerY 50, ascent -30 and descent 10 the baseline is 50 -
        // (-20)/2 = 60.
        return rect.centerY() - (metrics.ascent + metrics.descent) / 2;
    }
}

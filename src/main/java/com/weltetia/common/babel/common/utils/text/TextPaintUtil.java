/*
 * Measures the width of a string and the height of a line by first setting the given size and
 * typeface on the caller's paint, which keeps them afterwards.
 */
package com.weltetia.common.babel.common.utils.text;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * 按字号和字体量文本的宽高；量时改动传入画笔的字号和字体
 */
public class TextPaintUtil {

    public static float measureTextWidth(String text, float textSize, Typeface typeface, Paint paint) {
        // A null text or paint measures 0 and leaves the paint unchanged.
        if (text == null || paint == null) {
            return 0f;
        }
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        return paint.measureText(text);
    }

    public static float measureTextHeight(float textSize, Typeface typeface, Paint paint) {
        if (paint == null) {
            return 0f;
        }
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so ascent -30 and descent 8 give a height of 38.
        return metrics.descent - metrics.ascent;
    }
}

/*
 * A white text view that draws its text right-aligned, starting from the size it was created with
 * and stepping the size down until the text fits the view width. Each onDraw resets the view's
 * paint to the base size, asks fitTextSize for a fitted size measured on a separate TextPaint,
 * applies that size, then measures again to find where the text must start so it ends at the right
 * edge.
 */
package com.weltetia.common.ranking.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

public class NumTextView extends TextView {

    public static String TAG = NumTextView.class.getSimpleName();
    /**
     * Used only by fitTextSize for trial measurements, so the view's own paint keeps its size
     * while sizes are being tried.
     */
    private Paint textPaint = null;
    private DisplayMetrics displayMetrics = null;
    private float baseTextSize;
    private float fittedTextSize;

    public NumTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        textPaint = new TextPaint();
        displayMetrics = context.getResources().getDisplayMetrics();
        // Captured once at construction; onDraw always starts from this value and overwrites the
        // paint size, so a later setTextSize does not change what is drawn.
        baseTextSize = getTextSize();
        getPaint().setColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The pixel size goes to sp through DPIUtil and back to pixels through the display metrics
        // before it reaches the paint.
        getPaint().setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                DPIUtil.px2sp(getContext(), baseTextSize),
                displayMetrics));
        // The leading space pads the text on the left and counts toward both the fitted width and
        // the right-aligned start position.
        String text = " " + getText().toString();
        fittedTextSize = fitTextSize(getWidth(), text, baseTextSize);
        getPaint().setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                DPIUtil.px2sp(getContext(), fittedTextSize),
                displayMetrics));
        float textSize = getPaint().measureText(text);
        // Starting at width minus measured width puts the text's right edge on the view's right
        // edge; the baseline sits a third of the base size below the middle, which uses integer
        // division of the height.
        canvas.drawText(text, getWidth() - textSize, getHeight() / 2 + baseTextSize / 3, getPaint());
    }

    // Shrinks the text size one pixel at a time until the text fits into the given width.
    private float fitTextSize(float width, String text, float textSize) {
        while (true) {
            textPaint.setTextSize(textSize);
            float measureText = textPaint.measureText(text);
            // With width 200, a five-character string and dip2px(8) giving 16, the loop stops once
            // the text measures under 211 pixels; at size 1 it stops whatever the width.
            if (textSize <= 1 || width - text.length() + DPIUtil.dip2px(8.0F) > measureText) {
                return textSize;
            }
            --textSize;
        }

    }
}

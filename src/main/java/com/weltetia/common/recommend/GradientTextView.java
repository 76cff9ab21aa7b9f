/*
 * Draws TextView text with a two-color linear gradient: setGradientColor stores two color strings,
 * and each onDraw parses them, builds a gradient from the top-left corner to the bottom-right of
 * the measured size, sets it as the shader of the view's own text paint and then lets TextView
 * draw.
 */
package com.weltetia.common.recommend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientTextView extends TextView{

    private String startColor;
    private String endColor;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the strings; both must be parseable by Color.parseColor before the next draw,
     * since onDraw parses them on every pass.
     */
    public void setGradientColor(String startColor, String endColor) {
        this.startColor = startColor;
        this.endColor = endColor;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        TextPaint paint = getPaint();
        LinearGradient linearGradient = new LinearGradient(0, 0,
                width, height, Color.parseColor(startColor),
                Color.parseColor(endColor), Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        super.onDraw(canvas);
    }
}

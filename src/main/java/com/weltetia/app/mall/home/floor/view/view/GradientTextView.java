/*
 * Paints text with a LinearGradient shader, or a background with a GradientDrawable, from a
 * GradientType and a color list. setTextGradient stores the type and colors, and applyTextShader
 * builds the shader from them. onSizeChanged rebuilds the shader, so colors set before layout,
 * while width and height are still 0, take effect once the view is sized. A background gradient is
 * built once and does not depend on size.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 渐变色文字（及渐变背景）的TextView：一个颜色时为纯色，多个颜色时按方向渐变。
 */
public class GradientTextView extends TextView {

    public enum GradientType {
        LeftToRight,
        TopToBottom,
        LeftTopToRightBottom
    }

    private GradientType textGradientType = GradientType.LeftToRight;
    /**
     * Non-null only while a multi-color text gradient is active; applyTextShader does nothing
     * while it is null.
     */
    private int[] textGradientColors = null;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No color leaves the text as it is; one color is a plain text color.
     */
    public void setTextGradient(GradientType type, int... colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        textGradientType = type;
        if (colors.length == 1) {
            // Clearing both the stored colors and the shader stops onSizeChanged from putting an
            // old gradient back over the plain color.
            textGradientColors = null;
            getPaint().setShader(null);
            setTextColor(colors[0]);
        } else {
            // The varargs array is kept by reference, so a caller that changes its own array later
            // affects the next shader rebuild.
            textGradientColors = colors;
            applyTextShader(getWidth(), getHeight());
        }
        invalidate();
    }

    /**
     * Like setTextGradient, with defaultColor standing in when colors is empty.
     */
    public void setTextGradientWithDefault(GradientType type, int[] colors, int defaultColor) {
        if (colors == null || colors.length == 0) {
            setTextGradient(type, defaultColor);
        } else {
            setTextGradient(type, colors);
        }
    }

    /**
     * 渐变背景；一个颜色为纯色背景，没有颜色时不改背景
     */
    public void setBgGradient(GradientType type, int... colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        if (colors.length == 1) {
            setBackgroundColor(colors[0]);
            return;
        }
        GradientDrawable.Orientation orientation;
        // Maps the three types to drawable orientations; LeftToRight falls to the default
        // LEFT_RIGHT.
        switch (type) {
            case TopToBottom:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case LeftTopToRightBottom:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
            default:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
        }
        setBackgroundDrawable(new GradientDrawable(orientation, colors));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyTextShader(w, h);
    }

    /**
     * The shader spans the view, so it is rebuilt whenever the size changes.
     */
    private void applyTextShader(int width, int height) {
        if (textGradientColors == null || width <= 0 || height <= 0) {
            return;
        }
        // The end point depends on the type: LeftToRight runs to (width, 0), TopToBottom to (0,
        // height), and the diagonal to (width, height), so a 200 by 50 view ends at (200, 50).
        float endX = textGradientType == GradientType.TopToBottom ? 0 : width;
        float endY = textGradientType == GradientType.LeftToRight ? 0 : height;
        // Null positions spread the colors evenly, and CLAMP extends the edge colors beyond the
        // gradient's ends.
        getPaint().setShader(new LinearGradient(0, 0, endX, endY, textGradientColors, null, Shader.TileMode.CLAMP));
    }
}

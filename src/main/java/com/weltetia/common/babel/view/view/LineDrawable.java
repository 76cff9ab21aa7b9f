/*
 * Fills its bounds with a horizontal linear gradient between two colours fixed at construction.
 * The constructor averages the two node colours into a middle colour and picks which half of the
 * segment this drawable stands for, so a right half and the next left half meet in the same middle
 * colour.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * 时间轴两节点之间的连线（各占一半）：颜色从前一节点的色渐变到后一节点的色，中点为两色之间。
 * 节点右侧的半段（isRight）从前一节点色画到中点色，左侧的半段从中点色画到后一节点色
 */
public class LineDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int startColor;
    private final int endColor;

    public LineDrawable(int earlierColor, int laterColor, boolean isRight) {
        int middle = blend(earlierColor, laterColor);
        this.startColor = isRight ? earlierColor : middle;
        this.endColor = isRight ? middle : laterColor;
    }

    private static int blend(int a, int b) {
        // Each ARGB channel is averaged on its own with integer division, and the unsigned shift
        // keeps alpha positive: 0xFF000000 and 0xFFFFFFFF give 0xFF7F7F7F.
        int alpha = ((a >>> 24) + (b >>> 24)) / 2;
        int red = (((a >> 16) & 0xff) + ((b >> 16) & 0xff)) / 2;
        int green = (((a >> 8) & 0xff) + ((b >> 8) & 0xff)) / 2;
        int blue = ((a & 0xff) + (b & 0xff)) / 2;
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    @Override
    public void draw(Canvas canvas) {
        // The shader is rebuilt on each draw so it follows the current bounds; it spans exactly
        // the filled rect.
        paint.setShader(new LinearGradient(getBounds().left, 0, getBounds().right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

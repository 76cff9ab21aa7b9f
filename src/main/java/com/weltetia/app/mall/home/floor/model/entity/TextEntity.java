/*
 * Groups a text size in pixels, an ARGB color and a position, all in public mutable fields.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import android.graphics.Point;

public class TextEntity
{
    public int textSizePx;
    public int textColor;
    public Point textPos;

    TextEntity(int sizePx, int color, Point pos)
    {
        textSizePx = sizePx;
        textColor = color;
        textPos = pos;
    }
}

/*
 * Describes one title's look and place: alignment, background color, picture and style, font color
 * and size, and int position and size values.
 */
package com.weltetia.common.babel.model.entity.puzzle;

public class TitleEntity {

    public int alignStyle;

    public String bgColor;

    public String bgPicUrl;

    public String bgStyle;

    public int dh;

    public int dw;

    public String fontColor;

    public int fontSize;

    public int w;

    public int x;

    public int y;
}

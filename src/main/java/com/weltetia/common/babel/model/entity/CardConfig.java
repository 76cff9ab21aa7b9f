/*
 * Plain holder for a card's key, size, background colour, background picture and background type.
 */
package com.weltetia.common.babel.model.entity;

public class CardConfig {

    public String key;
    public int width;
    public int height;
    public String bgColor;
    public String bgSameColor;
    public String bgPicUrl;
    public String bgType;

}

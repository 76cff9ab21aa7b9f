/*
 * Plain holder for six integer picture settings: x, y, dw, dh, w, h.
 */
package com.weltetia.common.babel.model.entity;

public class PicCfgEntity {
    public int x;
    public int y;
    public int dw;
    public int dh;
    public int w;
    public int h;
}

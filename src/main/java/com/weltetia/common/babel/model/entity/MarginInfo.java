/*
 * Plain margin holder with a gravity, a percent flag, and both pixel and percent values for each
 * of the four sides.
 */
package com.weltetia.common.babel.model.entity;

public class MarginInfo {
    /**
     * 重心
     */
    public int gravity;
    /**
     * 是否是百分比
     */
    public boolean isPercent;

    public int leftMargin;
    public int topMargin;
    public int rightMargin;
    public int bottomMargin;

    public float leftMarginPercent;
    public float topMarginPercent;
    public float rightMarginPercent;
    public float bottomMarginPercent;

}

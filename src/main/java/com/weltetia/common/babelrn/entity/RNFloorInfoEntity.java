/*
 * Value holder for one RN floor; BabelRNFloor uses width and height only as an aspect ratio and
 * passes the three strings as launch options.
 */
package com.weltetia.common.babelrn.entity;

/**
 * RN楼层的渲染信息：模板、尺寸和传给RN的数据
 */
public class RNFloorInfoEntity {
    public String styleId;
    public String subStyleId;
    public int width;
    public int height;
    /** 楼层数据原文，交给RN模块 */
    public String rnData;

    public RNFloorInfoEntity(String styleId, String subStyleId, int width, int height, String rnData) {
        this.styleId = styleId;
        this.subStyleId = subStyleId;
        this.width = width;
        this.height = height;
        this.rnData = rnData;
    }
}

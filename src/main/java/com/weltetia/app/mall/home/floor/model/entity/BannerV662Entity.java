/*
 * Holds a banner whose product slots flip through images: the cover element, the animation style,
 * the flipper size and the list of slots. Each slot carries its images and position. The layout
 * height is fixed at construction.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.model.FloorElement;

import java.util.ArrayList;

/**
 * 焦点图翻转楼层：盖在上面的封面图，几个商品位（位置、边长），每个商品位轮流翻出的商品图；商品序号从 1 起，0 为无。
 */
public class BannerV662Entity extends FloorEntity {

    /** 商品位里的一张商品图及其商品序号 */
    public static class SkuImgPos {
        public String img;
        public int index;
    }

    /** 一个商品位：轮流翻出的商品图，位置 x、y（750 设计稿） */
    public static class SkuInfo {
        public ArrayList<SkuImgPos> skuImgPos;
        public int[] skuPosXYArr;
    }

    private FloorElement mElement;
    private int mAnimStyle;
    private int mFlipperSize;
    private ArrayList<SkuInfo> mSkuInfoList;

    public BannerV662Entity() {
        // Sets the inherited layout height from 360 through FloorSizeUtil.toPx, replacing
        // FloorEntity's default of 0.
        mLayoutHeight = FloorSizeUtil.toPx(360);
    }

    public FloorElement getElement() {
        return mElement;
    }

    public void setElement(FloorElement element) {
        mElement = element;
    }

    public int getAnimStyle() {
        return mAnimStyle;
    }

    public void setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
    }

    public int getFlipperSize() {
        return mFlipperSize;
    }

    public void setFlipperSize(int flipperSize) {
        mFlipperSize = flipperSize;
    }

    public ArrayList<SkuInfo> getSkuInfoList() {
        // This is null until setSkuInfoList is called; there is no empty default.
        return mSkuInfoList;
    }

    public void setSkuInfoList(ArrayList<SkuInfo> skuInfoList) {
        mSkuInfoList = skuInfoList;
    }
}

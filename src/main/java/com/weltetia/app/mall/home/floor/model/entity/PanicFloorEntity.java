/*
 * Holds one flash-sale session's products, remaining time, ad and tracking strings. The product
 * list is copied on set and on get, and every access to it is synchronized, so the list held here
 * is never shared with callers. getPanicExpoSourceValue joins the source value with each product
 * id for exposure tracking.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 秒杀楼层数据：本场商品、本场剩余时间、广告图及其跳转、楼层埋点来源。
 */
public class PanicFloorEntity extends FloorEntity {
    private ArrayList<Product> mItemList = new ArrayList<Product>();
    private long mRemainTime = 0;
    private String mAdvertImgUrl;
    private JumpEntity mAdvertJump;
    private String mSourceValue = "";
    private String mNameText;

    public synchronized void setItemList(ArrayList<Product> items) {
        // A null list becomes empty, so the size, lookup and exposure methods never see null.
        mItemList = items == null ? new ArrayList<Product>() : new ArrayList<Product>(items);
    }

    public synchronized ArrayList<Product> getItemList() {
        return new ArrayList<Product>(mItemList);
    }

    public synchronized int getItemListSize() {
        return mItemList.size();
    }

    public synchronized Product getItemByPosition(int position) {
        // Out-of-range positions, negative ones included, return null.
        return position >= 0 && position < mItemList.size() ? mItemList.get(position) : null;
    }

    /**
     * @return 本场剩余毫秒数
     */
    public long getRemainTime() {
        return mRemainTime;
    }

    public void setRemainTime(long remainTime) {
        mRemainTime = remainTime;
    }

    public String getAdvertImgUrl() {
        return mAdvertImgUrl;
    }

    public JumpEntity getAdvertJump() {
        return mAdvertJump;
    }

    public void setAdvert(String imgUrl, JumpEntity jump) {
        mAdvertImgUrl = imgUrl;
        mAdvertJump = jump;
    }

    public String getSourceValue() {
        return mSourceValue;
    }

    public void setSourceValue(String sourceValue) {
        // Null becomes empty, which getPanicExpoSourceValue relies on since it starts its builder
        // from this value.
        mSourceValue = sourceValue == null ? "" : sourceValue;
    }

    /** 本场名 */
    public String getNameText() {
        return mNameText;
    }

    public void setNameText(String nameText) {
        mNameText = nameText;
    }

    /** 曝光埋点：楼层来源值，跟上本场商品 id */
    public synchronized String getPanicExpoSourceValue() {
        StringBuilder builder = new StringBuilder(mSourceValue);
        for (Product product : mItemList) {
            // For source "s1" and products 11 and 12 this gives s1_11_12; with no products it is
            // just the source value.
            builder.append('_').append(product.getId());
        }
        return builder.toString();
    }

    /**
     * 商品格宽 150、高 230（720 设计稿）
     */
    public int getContentWidth() {
        // Fixed sizes rather than per-floor settings, converted from the 720 design on each call.
        return DPIUtil.getWidthByDesignValue720(150);
    }

    public int getContentHeight() {
        return DPIUtil.getWidthByDesignValue720(230);
    }
}

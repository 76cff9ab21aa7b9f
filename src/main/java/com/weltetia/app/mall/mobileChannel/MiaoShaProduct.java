/*
 * Plain holder for one flash-sale item: each field has a getter and setter that store and return
 * the value unchanged, with no checks, conversions or derived values.
 */
package com.weltetia.app.mall.mobileChannel;

/**
 * 手机专享秒杀楼层的一件商品：开抢与结束的剩余时间（毫秒，自绑定时算起）、是否在售、角标文字。
 */
public class MiaoShaProduct {
    /**
     * Kept as text; nothing here parses it as a number.
     */
    private String price;
    private String image;
    private String cornerDown;
    private String cornerTop;
    private String name;
    /**
     * Also text, so any sku format is accepted.
     */
    private String sku;
    private String leftTag;
    /**
     * The countdown values are plain longs; nothing here counts them down, so they stay as set
     * until a setter changes them.
     */
    private long startRemain;
    private long endRemain;
    /**
     * Stored as an int with no range check.
     */
    private int onSell;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCornerDown() {
        return cornerDown;
    }

    public void setCornerDown(String cornerDown) {
        this.cornerDown = cornerDown;
    }

    public String getCornerTop() {
        return cornerTop;
    }

    public void setCornerTop(String cornerTop) {
        this.cornerTop = cornerTop;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getLeftTag() {
        return leftTag;
    }

    public void setLeftTag(String leftTag) {
        this.leftTag = leftTag;
    }

    public long getStartRemain() {
        return startRemain;
    }

    public void setStartRemain(long startRemain) {
        this.startRemain = startRemain;
    }

    public long getEndRemain() {
        return endRemain;
    }

    public void setEndRemain(long endRemain) {
        this.endRemain = endRemain;
    }

    public int getOnSell() {
        return onSell;
    }

    public void setOnSell(int onSell) {
        this.onSell = onSell;
    }
}

/*
 * Plain data holder for one header banner, with image URLs, page address, promotion id and jump
 * target fields, and no behaviour of its own.
 */
package com.weltetia.app.mall.category.model;

/**
 * 头部banner的model
 */
public class BannerEntity {
	public int catelodyId;
	public String imageUrl;
    public String mPageAddress;
    public String abt;
    public String promotionLogUrl;
    public String imageUrl_wap;
    public int promotion_id;
    public String jumpFlag;
    public String target;
    public String destination;
}

/*
 * Feed entry for a recommended product, adding reason, theme, picture, like flag and SKU fields.
 */
package com.weltetia.app.mall.goodstuff.model.entity;

public class GoodsItem extends FeedItem{
    public String recommendReason;

    public String recommendTheme;

    /** 商品图片地址 */
    public String goodsPic;

    /** 是否已赞 */
    public int hasLiked;

    public String sku;

    public String srv;
}

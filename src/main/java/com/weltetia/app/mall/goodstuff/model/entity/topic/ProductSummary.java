/*
 * FeedItem extended with SKU id, price, theme and picture, and the base of ProductItem and
 * ProductReview.
 */
package com.weltetia.app.mall.goodstuff.model.entity.topic;

import com.weltetia.app.mall.goodstuff.model.entity.FeedItem;

public class ProductSummary extends FeedItem {
    public String skuId;

    public String skuPrice;

    public String recommendTheme;

    /** 商品图片地址 */
    public String goodsPic;
}

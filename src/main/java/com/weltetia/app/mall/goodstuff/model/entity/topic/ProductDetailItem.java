/*
 * Base detail entry adding product name, picture, price and sku id to BaseItem.
 */
package com.weltetia.app.mall.goodstuff.model.entity.topic;

import com.weltetia.app.mall.goodstuff.model.entity.BaseItem;

public class ProductDetailItem extends BaseItem {
    public String recommendTheme;//商品名字
    public String goodsPic;
    public String skuPrice;
    public String skuId;
}

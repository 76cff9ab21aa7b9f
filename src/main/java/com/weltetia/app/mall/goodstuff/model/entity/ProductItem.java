/*
 * Product list entry; GoodStuffKeys joins its id, sku and srv into a key, and ItemPageLoader logs
 * srv.
 */
package com.weltetia.app.mall.goodstuff.model.entity;

public class ProductItem extends BaseItem {
    public String sku;
    public String recommendTheme;//商品名字
    public String goodsPic;
    public int hasLiked;
    public String recommendReason;
    public String srv;
}

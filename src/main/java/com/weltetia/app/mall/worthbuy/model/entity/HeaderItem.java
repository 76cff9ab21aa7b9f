/*
 * Data-free marker entry that ProductItem.buildList inserts at index 0.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

/**
 * 列表头部条目
 */
public final class HeaderItem implements WorthBuyEntity {

    public HeaderItem() {
    }

    @Override
    public final int getType() {
        return 52494341;
    }
}

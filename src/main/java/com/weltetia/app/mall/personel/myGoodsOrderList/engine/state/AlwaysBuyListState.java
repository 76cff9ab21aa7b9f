/*
 * Holds the source id and source value for the frequently bought list, along with its BaseOrder
 * items.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.engine.state;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.BaseOrder;

import java.util.ArrayList;

public final class AlwaysBuyListState {
    public long sourceId;
    public String sourceValue;
    /**
     * The list is created empty and never replaced. With no setter, changes go through the list
     * that getBaseOrders returns.
     */
    private ArrayList<BaseOrder> baseOrders = new ArrayList<>();

    public final ArrayList<BaseOrder> getBaseOrders() {
        return baseOrders;
    }
}

/*
 * Holds the order list screen's state: source and test ids, selected tab, filter flag, the page
 * order count, the current orders and the filter groups.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.engine.state;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.FilterOrder;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;
import com.weltetia.cleanmvp.engine.BaseState;

import java.util.ArrayList;

public final class OrderListState extends BaseState{
    public long sourceId;
    public String testId;
    /* 用于记录订单页选中的tab */
    public int selectedTab = 0;
    public boolean isFiltered = false;
    public String sourceValue;
    /* 本页订单数（orderListCount），等于页大小时可能还有更多 */
    public int orderCount;
    public boolean hasPurchaseWare;
    private ArrayList<Order> orders = null;

    public final ArrayList<Order> getOrders() {
        return orders;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public final void setOrders(ArrayList<Order> orders) {
        this.orders = orders;
    }



    public final ArrayList<FilterOrder> getFilterOrders() {
        return filterOrders;
    }

    public final void setFilterOrders(ArrayList<FilterOrder> filterOrders) {
        this.filterOrders = filterOrders;
    }

    private ArrayList<FilterOrder> filterOrders;

    @Override
    public final void clearState(int active) {
        // Only the orders are cleared; filters, the selected tab and the other fields survive. The
        // active argument is not read.
        orders = null;
    }
}

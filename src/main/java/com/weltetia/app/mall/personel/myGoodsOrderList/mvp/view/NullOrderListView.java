/*
 * Null object for OrderListView. Every callback has an empty body, including the list, refresh,
 * load-more, tab, title and empty-state calls, and isRetain returns false. Calls made while it
 * stands in for a view have no effect on any screen.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.FilterOrder;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;

import java.util.ArrayList;

public final class NullOrderListView implements OrderListView {

    @Override
    public final void showProgress() {

    }

    @Override
    public final void hideProgress() {

    }

    @Override
    public final void showToast(String msg) {

    }

    @Override
    public final boolean isRetain() {
        return false;
    }

    @Override
    public final void setTimeRange(String lowTime, String preTime) {

    }

    @Override
    public final void setRefreshEnabled(boolean isEnabled) {

    }

    @Override
    public final void setLoadMoreEnabled(boolean isEnabled) {

    }

    @Override
    public final void setEmptyVisible(boolean hide) {

    }

    @Override
    public final void setTabTitle(String text) {

    }

    @Override
    public final void showTip(String tip) {

    }

    @Override
    public final void setTabIndex(int item) {

    }

    @Override
    public final void showOrders(ArrayList<Order> order) {

    }

    @Override
    public final void showMoreOrders(ArrayList<Order> order) {

    }

    @Override
    public final void showFilters(ArrayList<FilterOrder> order) {
    }

    @Override
    public final void resetList() {

    }

    @Override
    public final void finishRefresh() {

    }

    @Override
    public final void showOrderEmpty() {

    }

    @Override
    public final void hideOrderEmpty() {

    }

    @Override
    public final void setTitle(String title) {

    }

    @Override
    public final void showError() {

    }
}

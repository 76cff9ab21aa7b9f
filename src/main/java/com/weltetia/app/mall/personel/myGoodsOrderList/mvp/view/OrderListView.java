/*
 * Callbacks that an order list screen implements: time range display, refresh and load-more
 * switches, the empty background, the tab title and index, tip text, full or appended order lists,
 * filters, a list reset, refresh completion, the title and an error state.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.FilterOrder;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.ArrayList;

public interface OrderListView extends IBaseUI {
    /**
     * 用于显示时间区间
     */
    void setTimeRange(String lowTime, String preTime);
    /**
     * 设置下拉刷新可用
     */
    void setRefreshEnabled(boolean isEnabled);
    /**
     * 设置加载更多可用
     */
    void setLoadMoreEnabled(boolean isEnabled);
    /**
     * 设置空白背景是否显示
     */
    void setEmptyVisible(boolean hide);

    /**
     * 更新全部订单Tab名
     */
    void setTabTitle(String text);
    /**
     * 显示Tip内容
     */
    void showTip(String tip);

    void setTabIndex(int item);
    /**
     * 刷新数据
     */
    void showOrders(ArrayList<Order> order);
    /**
     * 加载更多数据
     */
    void showMoreOrders(ArrayList<Order> order);
    /**
     * 显示订单筛选项
     */
    void showFilters(ArrayList<FilterOrder> order);

    void resetList();

    void finishRefresh();

    void showOrderEmpty();

    void hideOrderEmpty();

    void setTitle(String title);

    void showError();
}

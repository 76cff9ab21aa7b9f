package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.personel.myGoodsOrderList.adapter.OrderListAdapter2;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;
import com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view.RefreshListener;
import com.weltetia.app.mall.utils.ui.ClipboardCopyListener;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Pages the older order list: asks the order type's function id for a page (page, pagesize and
 * the request params), shows the orders through OrderListAdapter2 and asks for the next page when
 * the last row shows while the last page was full. The adapter's paid and last opened orders are
 * the pending ones that the list refreshes when it comes back.
 */
final class OrderListHelper implements HttpGroup.OnCommonListener, RefreshListener {

    interface PageSuccessCallback {
        /** A page came in; empty when the first page holds no order. */
        void onPageSuccess(int page, boolean empty);
    }

    interface PageLoadCallback {
        /** A page request ended, with or without orders. */
        void onPageLoadEnd(boolean success);
    }

    final MyGoodsOrderListActivity activity;
    final ListView listView;
    final String orderType;
    final JSONObject params;
    final String noOrderHint;
    final ArrayList<Order> orders = new ArrayList<Order>();
    final OrderListAdapter2 adapter;
    private int pageSize = 10;
    private int page;
    private boolean effect = true;
    private boolean needNoDataView = true;
    private boolean loading;
    private boolean hasMore = true;
    private TextView noDataView;
    /** The copy popup of the list, as the newer list keeps it. */
    final ClipboardCopyListener copyPopup;
    private PageSuccessCallback pageSuccessListener;
    private PageLoadCallback pageLoadListener;

    OrderListHelper(MyGoodsOrderListActivity activity, ListView listView, View headerView, String orderType,
                    JSONObject params, String noOrderHint) {
        this.activity = activity;
        this.listView = listView;
        this.orderType = orderType;
        this.params = params;
        this.noOrderHint = noOrderHint;
        if (headerView != null && listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headerView);
        }
        copyPopup = new ClipboardCopyListener(activity);
        adapter = new OrderListAdapter2(activity, orders, "OrderCenter_List", orderType, "");
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new OrderListScrollListener(this));
    }

    void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    void setEffect(boolean effect) {
        this.effect = effect;
    }

    void setNeedNoDateView(boolean needNoDataView) {
        this.needNoDataView = needNoDataView;
    }

    void setPageSuccessListener(PageSuccessCallback listener) {
        this.pageSuccessListener = listener;
    }

    void setPageLoadListener(PageLoadCallback listener) {
        this.pageLoadListener = listener;
    }

    /** Starts again from the first page; with show false nothing is asked until then. */
    void showPageOne(boolean show) {
        page = 0;
        hasMore = true;
        if (show) {
            loadNextPage();
        }
    }

    void loadNextPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId(orderType);
        httpSetting.setJsonParams(params);
        httpSetting.putJsonParam("page", String.valueOf(page + 1));
        httpSetting.putJsonParam("pagesize", String.valueOf(pageSize));
        httpSetting.setEffect(effect ? 1 : 0);
        httpSetting.setListener(this);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        final ArrayList<Order> pageOrders = Order.getOrderListFromJsonArray(
                httpResponse.getJSONObject().getJSONArrayOrNull("orderList"));
        activity.post(new Runnable() {
            @Override
            public void run() {
                showPage(pageOrders);
            }
        });
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (pageLoadListener != null) {
                    pageLoadListener.onPageLoadEnd(false);
                }
            }
        });
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    final void showPage(ArrayList<Order> pageOrders) {
        loading = false;
        page++;
        if (page == 1) {
            orders.clear();
        }
        orders.addAll(pageOrders);
        hasMore = pageOrders.size() >= pageSize;
        adapter.notifyDataSetChanged();
        boolean empty = orders.isEmpty();
        if (needNoDataView && page == 1) {
            if (noDataView == null) {
                noDataView = new TextView(activity);
                noDataView.setText(noOrderHint);
                listView.addFooterView(noDataView);
            }
            noDataView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if (pageSuccessListener != null) {
            pageSuccessListener.onPageSuccess(page, empty);
        }
        if (pageLoadListener != null) {
            pageLoadListener.onPageLoadEnd(true);
        }
    }

    /** The adapter's removal emptied the list: the list loads again. */
    @Override
    public void onRefresh() {
        activity.loadOrders();
    }

    String getPendingOrderId() {
        return adapter.paidOrderId;
    }

    void setPendingOrderId(String orderId) {
        adapter.paidOrderId = orderId;
    }

    /** A paid order: its row is asked for again and replaced. */
    void handlePendingOrder(String orderId) {
        adapter.refreshOrderInfo(orderId);
    }

    String getPendingRefreshOrderId() {
        return adapter.lastOpenedOrderId;
    }

    void setPendingRefreshOrderId(String orderId) {
        adapter.lastOpenedOrderId = orderId;
    }

    void refreshOrder(String orderId) {
        adapter.fetchOrderInfo(orderId);
    }

    /** Removes the order's row; the adapter then asks for the one order that moves up. */
    void removeOrder(String orderId) {
        for (Iterator<Order> it = orders.iterator(); it.hasNext(); ) {
            if (it.next().getOrderId().equals(orderId)) {
                adapter.scrollToOrder(orderId);
                return;
            }
        }
    }

    /** Closes the copy popup when it shows; true when one was closed. */
    boolean dismissPopupIfShowing() {
        if (copyPopup.isShowing()) {
            copyPopup.dismiss();
            return true;
        }
        return false;
    }
}

/*
 * Builds and queues the asynchronous requests behind the order list screen, all sent to the
 * personal_host host. Each request gets a listener that writes into the shared orderDataModel and
 * then posts a TimedOrderEvent tagged with its sourceId. The pass field carries a token from each
 * order-list response into the following loadOrderList call.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.interactor;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.state.OrderListState;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;

public final class OrderRequester {
    /**
     * Set by OrderListListener from each response; while it is null, no pass parameter is sent.
     */
    String pass = null;
    /**
     * The same instance is returned by getOrderDataModel and written by the listeners created
     * here.
     */
    OrderListState orderDataModel = new OrderListState();

    public final OrderListState getOrderDataModel() {
        return this.orderDataModel;
    }

    public final void loadOrderList(int page, int pageSize, String functionId) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId(functionId);
        httpSetting.setAttempts(1);
        httpSetting.putJsonParam("pagesize", String.valueOf(pageSize));
        httpSetting.putJsonParam("page", String.valueOf(page));
        httpSetting.setEffect(0);
        // If adding pass throws, the request is still sent, just without it. The token is cleared
        // so later calls do not try it again.
        if (this.pass != null) {
            try {
                httpSetting.putJsonParam("pass", this.pass);
            } catch (Exception e) {
                this.pass = null;
            }
        }
        httpSetting.setListener(new OrderListListener(this));
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }

    public final void loadConfigMessage(String orderType) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId("getConfigMessage");
        int location = 1;
        // Maps the tab name to a location code for getConfigMessage. For example, wait4Delivery
        // sends 5, and any unlisted tab such as newUserAllOrderList sends 1. A null orderType
        // throws here, because a string switch dereferences its value.
        switch (orderType) {
            case "wait4Payment":
                location = 4;
                break;
            case "wait4Delivery":
                location = 5;
                break;
            case "canceledOrderList":
                location = 6;
                break;
            default:
                break;
        }
        httpSetting.putJsonParam("location", String.valueOf(location));
        httpSetting.setEffect(0);
        // The tab name, not the location code, is handed on so MessageCenterListener can decide
        // about the search button.
        httpSetting.setListener(new MessageCenterListener(this, orderType));
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }

    public final void checkPurchaseWare() {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("purchaseWareCheck");
        // notifyUser is false here, whereas loadPurchaseWareList sets it to true.
        httpSetting.setNotifyUser(false);
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setEffect(0);
        httpSetting.setListener(new PurchaseWareCheckListener(this));
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }

    public final void loadAllOrdersNewList() {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId("allOrdersFunctionNewList");
        httpSetting.setEffect(0);
        httpSetting.setListener(new OrderFilterListener(this));
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }
}

/*
 * Drives the network side of the order detail screen. Each request method builds an
 * HttpGroup.HttpSetting for the personal_host host with a function id, attaches a listener from
 * this package that holds a back reference here, and queues it on the host activity's async pool.
 * The listeners write replies into orderData and the raw fields below, then report through
 * postEvent with events from createEvent. Most requests read orderData.orderId, so it must be set
 * before they are sent.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import android.content.Context;

import com.weltetia.app.mall.personel.UrgeOrderUtils;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.KeyValue;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderIdEvent;
import com.weltetia.app.mall.personel.myOrderDetail.state.OrderInfoState;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class OrderDetailInteractor extends BaseInteractor {
    public final String getOrderJson() {
        return this.orderJson;
    }

    /**
     * Guard that lets requestDeleteOrder queue only one delete. It is set when a delete is queued
     * and cleared only by resetDeleting.
     */
    private boolean deleting;
    /**
     * Must be a BaseActivity, because the requests sent here cast it to reach the async pool; it
     * is also passed to OrderHelper and UrgeOrderUtils.
     */
    Context mContext;
    /**
     * Shared order state that the listeners fill in and read; it is created in the constructor and
     * not replaced anywhere in this class.
     */
    OrderInfoState orderData;
    /**
     * Raw pieces of the latest order info reply, assigned by OrderInfoListener. They are null
     * until a reply arrives, or when the reply lacks them.
     */
    JSONObjectProxy orderInfo;
    JSONArrayPoxy amountList;
    JSONArrayPoxy wareInfoList;
    /**
     * The whole latest order info reply as a JSON string. It is set before validation, so it is
     * kept even when the reply is rejected.
     */
    String orderJson;

    @Override
    public final void cancleIO() {

    }

    @Override
    public final void clearState(int maskValue) {

    }

    public OrderDetailInteractor(Context context) {
        this.deleting = false;
        this.mContext = context;
        this.orderData = new OrderInfoState();
    }

    public final OrderInfoState getOrderData() {
        return this.orderData;
    }

    /**
     * Loads the full order detail. jsonParams are sent as given, with one attempt, and
     * OrderInfoListener parses the reply into orderData.
     */
    public final void requestNewOrderInfo(final JSONObject jsonParams) {
        final HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId("newOrderInfo");
        httpSetting.setAttempts(1);
        httpSetting.setJsonParams(jsonParams);
        httpSetting.setEffect(1);
        httpSetting.setListener(new OrderInfoListener(this));
        httpSetting.setNotifyUser(true);
        ((BaseActivity) this.mContext).getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Takes the order id as an argument instead of reading orderData, and runs without user
     * notification. The reply sets the courier info and the selection lock.
     */
    public final void requestCourierStaff(final String orderId) {
        final HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId("courierStaff");
        httpSetting.setNotifyUser(false);
        httpSetting.putJsonParam("orderId", orderId);
        httpSetting.setEffect(0);
        httpSetting.setListener(new DeliveryManListener(this));
        ((BaseActivity) this.mContext).getHttpGroupaAsynPool().add(httpSetting);
    }

    public final void confirmGoods() {
        // Delegates the request to OrderHelper; ConfirmGoodsListener posts the outcome.
        OrderHelper.requestConfirmOrder(this.mContext, this.orderData.orderId, new ConfirmGoodsListener(this));
    }

    public final void requestEditEnable() {
        final HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setPost(false);
        httpSetting.setFunctionId("orderEditEnable");
        httpSetting.putJsonParam("orderId", this.orderData.orderId);
        httpSetting.setListener(new EditEnableListener(this));
        httpSetting.setNotifyUser(true);
        ((BaseActivity) this.mContext).getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Sends both the order id and the customs order value from orderData. The reply posts either a
     * cancelled or a not-cancelled event.
     */
    public final void requestCustomsInfo() {
        final HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setPost(false);
        httpSetting.setFunctionId("queryCustomsInfo");
        httpSetting.putJsonParam("orderId", this.orderData.orderId);
        httpSetting.putJsonParam("customsOrder", this.orderData.getCustomsOrder());
        httpSetting.setListener(new CustomsInfoListener(this));
        httpSetting.setNotifyUser(false);
        ((BaseActivity) this.mContext).getHttpGroupaAsynPool().add(httpSetting);
    }

    public final void requestPreCancel() {
        // Delegates to OrderHelper, passing the constant 1 and orderData's pre-cancel parameter.
        // PreCancelListener then replaces the product list with the wares in the reply.
        OrderHelper.requestPreCancelOrder(this.mContext, this.orderData.orderId, 1, this.orderData.getPreCancelParam(), new PreCancelListener(this));
    }

    /**
     * Returns orderData's products, which a pre-cancel reply can replace.
     */
    public final List<Product> getProductList() {
        return this.orderData.getProducts();
    }

    /**
     * pageSource is sent as 0; CancelOrderListener2 handles the reply.
     */
    public final void requestCancelOrder() {
        final HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setPost(false);
        httpSetting.setFunctionId("cancleOrder");
        httpSetting.putJsonParam("orderId", this.orderData.orderId);
        httpSetting.putJsonParam("pageSource", 0);
        httpSetting.setListener(new CancelOrderListener2(this));
        httpSetting.setNotifyUser(true);
        ((BaseActivity) this.mContext).getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Uses the first product's image URL, or an empty string when the list is empty, then hands
     * every urge parameter from orderData to UrgeOrderUtils.
     */
    public final void openAfterSale() {
        String mPic="";
        if(this.orderData.getProductList().size()>0){
            mPic=((Product) this.orderData.getProductList().get(0)).getImageUrl();
        }
        UrgeOrderUtils.requestUrgeOrder(this.mContext, this.orderData.orderId, 0, this.orderData.getVenderId(), this.orderData.getUrgeParam(), this.orderData.getUrgeExtra(),mPic, this.orderData.getOrderType());
    }

    /**
     * The reply fills orderData's available and unavailable stock lists and their texts.
     */
    public final void requestStockRotationWareList() {
        final HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setPost(false);
        httpSetting.setFunctionId("getStockRotationWareList");
        httpSetting.putJsonParam("orderId", this.orderData.orderId);
        httpSetting.setListener(new StockRotationListener(this));
        ((BaseActivity) this.mContext).getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Unlike the queries above, it leaves setPost at its default, and ApplyStockListener receives
     * the reply.
     */
    public final void requestOrderStockRotation() {
        final HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId("orderStockRotation");
        httpSetting.putJsonParam("orderId", this.orderData.orderId);
        httpSetting.setListener(new ApplyStockListener(this));
        ((BaseActivity) this.mContext).getHttpGroupaAsynPool().add(httpSetting);
    }

    // Allows a new delete request; the argument is ignored.
    public final void resetDeleting(final boolean value) {
        this.deleting = false;
    }

    public final void requestDeleteOrder() {
        // Only one delete request at a time until resetDeleting is called.
        if (!this.deleting) {
            // The flag is set before the request is queued, so a second call while this one is in
            // flight, or after it ends, does nothing until resetDeleting.
            this.deleting = true;
            final HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
            httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
            httpSetting.setFunctionId("delHistoryOrder");
            httpSetting.putJsonParam("orderId", this.orderData.orderId);
            httpSetting.putJsonParam("recyle", "1");
            httpSetting.setListener(new DeleteOrderListener(this));
            ((BaseActivity) this.mContext).getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * Builds a fresh list from the amountList of the last order reply and skips entries that read
     * as null; a missing label or value becomes "". For example, [{label:"Total",value:"9.90"},
     * null, {label:"Freight"}] gives ("Total","9.90") and ("Freight","").
     */
    public final ArrayList<KeyValue> getAmountList() {
        final ArrayList<KeyValue> list = new ArrayList<KeyValue>();
        // Returns an empty list when no order reply has arrived, or when the reply had no
        // amountList.
        if (this.amountList == null) {
            return list;
        }
        for (int i = 0; i < this.amountList.length(); ++i) {
            final JSONObjectProxy jsonObjectOrNull = this.amountList.getJSONObjectOrNull(i);
            if (jsonObjectOrNull != null) {
                list.add(new KeyValue(jsonObjectOrNull.optString("label", ""), jsonObjectOrNull.optString("value", "")));
            }
        }
        return list;
    }

    final OrderIdEvent createEvent(final String type, final String message) {
        // Each event carries orderData's order id as it is when the event is created.
        return new OrderIdEvent(type, message, this.orderData.orderId);
    }
}

/*
 * Wraps a FillOrderController built from the HTTP group, product info and current order, and
 * forwards callback registration, price and discount change requests and order settings to it. The
 * order's modify type is set to 8 before the controller is built. If construction throws
 * IllegalAccessException, the controller stays null and each forwarding method except initQueue
 * checks for that and does nothing. initQueue dereferences the controller directly, so it needs a
 * successful construction first.
 */
package com.weltetia.app.mall.settlement.interactor2;

import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.controller.FillOrderController;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDGetWayQueueHttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public class FillOrderInteractor extends BaseInteractor {


    /**
     * Stays null when the constructor catches IllegalAccessException.
     */
    private FillOrderController controller;

    public FillOrderInteractor(HttpGroup group, SubmitOrderProductInfo productInfo, NewCurrentOrder currentOrder) {
        try {
            // The passed order is changed before the controller is built, so the modify type is
            // already 8 even when construction then fails.
            currentOrder.setModifyType(8);
            controller = new FillOrderController(group, productInfo, currentOrder);
        } catch (IllegalAccessException e) {
            if (Log.D)
                Log.d("NewFillOrderInteractor", "NewFillOrderInteractor.IllegalAccessException-->" + e.getMessage());
        }
    }

    /**
     * Nothing is cancelled here; requests go through the controller.
     */
    @Override
    public void cancleIO() {

    }

    /**
     * Queue tools are created from the activity, and the gateway and queue cancel listeners go to
     * two separate setters.
     */
    public void initQueue(IMyActivity activity, JDGetWayQueueHttpSetting.OnQueueCancelListener gwCancelListener, JDGetWayQueueHttpSetting.OnQueueCancelListener queueCancelListener) {
        controller.setQueueTools(JDGetWayQueueHttpSetting.GetWayQueueTools.create(activity));
        controller.setOnQueueCancelListener(gwCancelListener);
        controller.setQueueCancelListener(queueCancelListener);
    }

    public void addCallback(FillOrderController.OrderCallback callback) {
        if (controller != null) controller.addCallback(callback);
    }

    public void removeCallback(FillOrderController.OrderCallback callback) {
        if (controller != null) controller.removeCallback(callback);
    }

    public void addPayCallback(FillOrderController.OrderCallback orderCallback) {
        if (controller != null) controller.addPayCallback(orderCallback);
    }

    public void addSubmitCallback(FillOrderController.OrderCallback orderCallback) {
        if (controller != null) controller.addSubmitCallback(orderCallback);
    }

    public void addErrorCallback(FillOrderController.OrderCallback orderCallback) {
        if (controller != null) controller.addErrorCallback(orderCallback);
    }

    public void addFinishCallback(FillOrderController.OrderCallback orderCallback) {
        if (controller != null) controller.addFinishCallback(orderCallback);
    }

    public void addCancelCallback(FillOrderController.OrderCallback orderCallback) {
        if (controller != null) controller.addCancelCallback(orderCallback);
    }

    /**
     * Price state is set before the request is made, so the request sees the new values.
     */
    public void applyPriceChange(boolean supportDummyReceipt, double currentPrice, FillOrderController.OrderCallback orderCallback) {
        if (controller != null) {
            controller.setPriceChange(supportDummyReceipt, currentPrice);
            controller.requestPriceChange(orderCallback);
        }
    }

    public void addRetryCallback(FillOrderController.OrderCallback orderCallback) {
        if (controller != null) controller.addRetryCallback(orderCallback);
    }

    public void addUpdateCallback(FillOrderController.OrderCallback orderCallback) {
        if (controller != null) controller.addUpdateCallback(orderCallback);
    }

    /**
     * Only applyVoucher reaches the controller; currentPrice is not passed on.
     */
    public void applyDiscountChange(boolean applyVoucher, double currentPrice, FillOrderController.OrderCallback orderCallback) {
        if (controller != null) {
            controller.setDiscountChange(applyVoucher);
            controller.requestDiscountChange(orderCallback);
        }
    }

    public void addRefreshCallback(FillOrderController.OrderCallback orderCallback) {
        if (controller != null) controller.addRefreshCallback(orderCallback);
    }

    public void addCloseCallback(FillOrderController.OrderCallback orderCallback) {
        if (controller != null) controller.addCloseCallback(orderCallback);
    }

    public void addCallbackWithOption(FillOrderController.OrderCallback callback, boolean option) {
        if (controller != null) controller.addCallbackWithOption(callback, option);
    }

    /**
     * The flag is ignored and no state is cleared.
     */
    @Override
    public void clearState(int flag) {

    }

    /**
     * Without a controller the new product info is dropped.
     */
    public void setProductInfo(SubmitOrderProductInfo productInfo) {
        if (controller != null) controller.setProductInfo(productInfo);
    }

    public void setUserInfo(UserInfo value) {
        if (controller != null) controller.setUserInfo(value);
    }

    /**
     * Without a controller this setting is dropped, as with the other setters.
     */
    public void setSeparateOrder(boolean value){
        if(controller != null)
            controller.setSeparateOrder(value);
    }

    public void setSkipCheck(boolean skipcheck) {
        if (controller != null)
            controller.setSkipCheck(skipcheck);
    }
}

/*
 * Presenter for the order-filling page that connects a FillOrderInteractor to the attached
 * OrderActions view. startOrderRequest must run first: it creates the interactor and starts its
 * queue with the two cancel listeners, and until it has run every other public method does
 * nothing. The remaining methods add, remove or apply options with the one shared
 * OrderInfoCallback. That callback and both listeners hold this presenter and look up getUI when
 * they fire, so their results reach the view attached at that time.
 */
package com.weltetia.app.mall.settlement.presenter;

import com.weltetia.app.mall.settlement.interactor2.FillOrderInteractor;
import com.weltetia.app.mall.settlement.orderevent.EmptyOrderActions;
import com.weltetia.app.mall.settlement.orderevent.OrderActions;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.FillOrderController;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.utils.JDGetWayQueueHttpSetting;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public class OrderPresenter extends BasePresenter {

    private FillOrderInteractor orderRequest;
    /**
     * These three objects are created once per presenter and are reused by every startOrderRequest
     * call.
     */
    private JDGetWayQueueHttpSetting.OnQueueCancelListener quitCancelListener = new QuitCancelListener(this);
    private JDGetWayQueueHttpSetting.OnQueueCancelListener retryCancelListener = new RetryCancelListener(this);
    private FillOrderController.OrderCallback orderInfoCallback = new OrderInfoCallback(this);

    @Override
    protected IBaseUI createNullObject() {
        return createNullView();
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }

    @Override
    protected void onAttach(IBaseUI view) {
        OrderActions actions = (OrderActions) view;
        bindView(actions);
    }

    protected void bindView(OrderActions actions) {

    }


    @Override
    protected void onSuspend() {

    }

    @Override
    protected void onDetach(IBaseUI view) {
        OrderActions actions = (OrderActions) view;
        unbindView(actions);
    }

    protected void unbindView(OrderActions actions) {

    }

    protected OrderActions createNullView() {
        return new EmptyOrderActions();
    }

    /**
     * Replaces any earlier interactor, so all later calls go to the new one; the old interactor is
     * not touched here.
     */
    public void startOrderRequest(BaseActivity activity, HttpGroup httpGroup,
                                  SubmitOrderProductInfo info, NewCurrentOrder order) {
        orderRequest = new FillOrderInteractor(httpGroup, info, order);
        orderRequest.initQueue(activity, quitCancelListener, retryCancelListener);
    }

    public void fetchOrder() {
        if (orderRequest != null) {
            orderRequest.addCallback(orderInfoCallback);
        }
    }

    /**
     * Unlike the methods around it, this one removes the shared callback from the interactor
     * instead of adding it.
     */
    public void fetchAddress() {
        if (orderRequest != null) {
            orderRequest.removeCallback(orderInfoCallback);
        }
    }

    public void fetchInvoice() {
        if (orderRequest != null) {
            orderRequest.addPayCallback(orderInfoCallback);
        }
    }

    public void fetchPayment() {
        if (orderRequest != null) {
            orderRequest.addSubmitCallback(orderInfoCallback);
        }
    }

    public void fetchCoupon() {
        if (orderRequest != null) {
            orderRequest.addErrorCallback(orderInfoCallback);
        }
    }

    public void fetchFreight() {
        if (orderRequest != null) {
            orderRequest.addFinishCallback(orderInfoCallback);
        }
    }

    public void fetchGiftCard() {
        if (orderRequest != null) {
            orderRequest.addCancelCallback(orderInfoCallback);
        }
    }

    /**
     * Passes the balance flag and amount to the interactor together with the shared callback,
     * which forwards any results to the attached view.
     */
    public void updateBalance(boolean isBalanceChecked, double payAmount) {
        if (orderRequest != null) {
            orderRequest.applyPriceChange(isBalanceChecked, payAmount, orderInfoCallback);
        }
    }

    public void fetchPriceDetail() {
        if (orderRequest != null) {
            orderRequest.addRetryCallback(orderInfoCallback);
        }
    }

    public void fetchDeliveryInfo() {
        if (orderRequest != null) {
            orderRequest.addUpdateCallback(orderInfoCallback);
        }
    }

    public void updateDiscount(boolean isDiscountChecked, double payAmount) {
        if (orderRequest != null) {
            orderRequest.applyDiscountChange(isDiscountChecked, payAmount, orderInfoCallback);
        }
    }

    public void fetchSkuList() {
        if (orderRequest != null) {
            orderRequest.addRefreshCallback(orderInfoCallback);
        }
    }

    public void submitOrder() {
        if (orderRequest != null) {
            orderRequest.addCloseCallback(orderInfoCallback);
        }
    }

    /**
     * Adds the shared callback with the checked value as an option.
     */
    public void setBalanceChecked(boolean checked) {
        if (orderRequest != null) {
            orderRequest.addCallbackWithOption(orderInfoCallback, checked);
        }
    }

    public void setProductInfo(SubmitOrderProductInfo info) {
        if (orderRequest != null) {
            orderRequest.setProductInfo(info);
        }
    }

    public void setUserInfo(UserInfo userInfo) {
        if (orderRequest != null) {
            orderRequest.setUserInfo(userInfo);
        }
    }

    /**
     * Sets the interactor's separate-order flag from the checked value; setGiftChecked below sets
     * the skip-check flag in the same way.
     */
    public void setCouponChecked(boolean checked) {
        if (orderRequest != null) {
            orderRequest.setSeparateOrder(checked);
        }
    }

    public void setGiftChecked(boolean checked) {
        if (orderRequest != null) {
            orderRequest.setSkipCheck(checked);
        }
    }

}

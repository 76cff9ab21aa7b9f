/*
 * Connects the order-completion view to CompleteOrderInteractor. The public request methods pass
 * their arguments through unchanged, and results return as CompleteOrderEvent objects that
 * onEventMainThread unpacks and applies to the attached CompleteOrderView. Event type strings and
 * Bundle keys here must match those the interactor and its callbacks post, because an unmatched
 * type falls to the empty default case and is ignored. onEvent is empty, so all handling happens
 * in the main-thread handler.
 */
package com.weltetia.app.mall.settlement.CompleteOrder.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.settlement.CompleteOrder.interactor.CompleteOrderInteractor;
import com.weltetia.app.mall.settlement.CompleteOrder.view.CompleteOrderView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.sample.jshop.utils.FavHelper;

import java.util.ArrayList;

public class CompleteOrderPresenter extends BasePresenter {

    /**
     * Created from the constructor's context, which the interactor keeps for its casts to
     * BaseActivity.
     */
    private CompleteOrderInteractor interactor = null;

    public CompleteOrderPresenter(Context context) {
        interactor = new CompleteOrderInteractor(context);
    }

    public void continueOrder(NewCurrentOrder order, String orderId, String content){
        interactor.continueOrder(order,orderId, content);
    }
    /**
     * orderDetailUrl becomes the value PayCallback uses to open the order detail when a payment is
     * cancelled.
     */
    public void doPay(NewCurrentOrder order,String orderId,String needPriceStr,String payType,String orderDetailUrl,boolean fromWeixin, boolean isShowingPayMobile){
        interactor.doPay(order, orderId,needPriceStr, payType,orderDetailUrl,fromWeixin,isShowingPayMobile);
    }
    public void followJshop(View followBtn,FavHelper favHelper,String vendorCode,boolean yfjState){
        interactor.followJshop(followBtn, favHelper, vendorCode, yfjState);
    }
    @Override
    protected IBaseUI createNullObject() {
        return createNullUI();
    }

    /**
     * Returns null, so createNullObject supplies no placeholder UI unless a subclass overrides
     * this.
     */
    protected CompleteOrderView createNullUI() {
        return null;
    }

    @Override
    protected void onAttach(IBaseUI iBaseUI) {
        // attachUI and detachUI receive the UI cast to CompleteOrderView and are empty hooks here.
        attachUI((CompleteOrderView) iBaseUI);
    }

    protected void attachUI(CompleteOrderView orderView) {

    }

    @Override
    protected void onSuspend() {
    }

    @Override
    protected void onDetach(IBaseUI iBaseUI) {
        detachUI((CompleteOrderView) iBaseUI);
    }

    protected void detachUI(CompleteOrderView orderView) {

    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Each case reads the Bundle keys set by its matching poster; getBoolean and getInt fall
        // back to false and 0 if a key is missing.
        switch (event.getType()){
            case "complete_order_setPromotion":
                Bundle bundle0 = event.getBundle();
                String promotion = bundle0.getString("promotion");
                ((CompleteOrderView) getUI()).setPromotionInfo(promotion);
                break;
            case "complete_order_setButton":
                Bundle bundle1 = event.getBundle();
                String btnInfo = bundle1.getString("button");
                ((CompleteOrderView) getUI()).setButtonsFromJson(btnInfo);
                break;
            // The carousel and skip lists arrive as Serializable ArrayLists and are passed on as
            // raw lists without element checks.
            case "complete_order_setCarousleView":
                Bundle bundle2 = event.getBundle();
                ArrayList arrayList = (ArrayList) bundle2.getSerializable("carousleView");
                ((CompleteOrderView) getUI()).showCarousel(arrayList);
                break;
            case "complete_order_setAttention":
                Bundle bundle3 = event.getBundle();
                String shopAttention = bundle3.getString("attention");
                ((CompleteOrderView) getUI()).showShopAttention(shopAttention);
                break;
            case "complete_order_skip":
                Bundle bundle4 = event.getBundle();
                ArrayList skipList = (ArrayList) bundle4.getSerializable("skipList");
                ((CompleteOrderView) getUI()).showSkipList(skipList);
                break;
            case "complete_order_setXView":
                Bundle bundle5 = event.getBundle();
                String xviewH5Url = bundle5.getString("xviewH5Url");
                ((CompleteOrderView) getUI()).showXView(xviewH5Url);
                break;
            // Posted only by doPay for weixin or qqWalletPay payments not started from Weixin, and
            // always with isRegister true.
            case "complete_order_setLocalBroadcast":
                Bundle bundle6 = event.getBundle();
                boolean register = bundle6.getBoolean("isRegister");
                ((CompleteOrderView) getUI()).registerPayReceiver(register);
                break;
            case "complete_order_setFollowJshop":
                Bundle bundle7 = event.getBundle();
                boolean bool = bundle7.getBoolean("bool");
                int followCode = bundle7.getInt("followCode");
                ((CompleteOrderView) getUI()).updateFollowState(bool,followCode);
                break;
            case "complete_order_setFollowJshop_fail":
                Bundle bundle8 = event.getBundle();
                boolean follow = bundle8.getBoolean("follow");
                ((CompleteOrderView) getUI()).reportFollowClick(follow);
                break;
            // The payStatus string from PayCallback.onPayResult is handed to the view as the pay
            // order id.
            case "complete_order_getPayId":
                Bundle bundle9 = event.getBundle();
                String payId = bundle9.getString("payId");
                ((CompleteOrderView) getUI()).setJdPayOrderId(payId);
                break;
            case "complete_order_payment_failed_dialog":
                ((CompleteOrderView) getUI()).onPayFailed();
                break;
            // Posted by succeed, failed and onPayError alike, so onPayCompleted also runs on
            // failures; after failed, onPayFailed follows as a separate event.
            case "complete_order_dismiss_dialog":
                ((CompleteOrderView) getUI()).onPayCompleted();
                break;
            case "complete_order_show_dialog":
                ((CompleteOrderView) getUI()).onPayProcessing();
                break;
            default:
                break;
        }
    }
}

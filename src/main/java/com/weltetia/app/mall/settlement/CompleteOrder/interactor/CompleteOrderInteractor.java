/*
 * Builds and sends the order-completion page's network and payment requests, and reports every
 * outcome back to the page by posting CompleteOrderEvent objects instead of returning values.
 * continueOrder queues an asynchronous "orderContinue" request, and ContinueListener turns its
 * response into display events. doPay assembles payment parameters and hands them to PayUtils with
 * a PayCallback. followJshop starts a shop follow through FavHelper with a FollowCallback. Each
 * callback class holds this interactor and calls its postEvent.
 */
package com.weltetia.app.mall.settlement.CompleteOrder.interactor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.app.mall.settlement.CompleteOrder.CompleteOrderEvent;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.SubmitOrderInfo;
import com.weltetia.common.entity.settlement.ManfanPromotion;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.sample.jshop.utils.FavHelper;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteOrderInteractor extends BaseInteractor {
    /**
     * This is a field, not a local. doPay resets it on each call, so an empty payType sends false.
     */
    private boolean registerBroadcast;
    /**
     * Page context; followJshop and PayCallback.onPayCancel cast it to BaseActivity, so it is
     * expected to be one.
     */
    Context mContext;

    public CompleteOrderInteractor(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 请求订单完成页的推广、按钮、店铺关注等信息
     */
    public void continueOrder(NewCurrentOrder currentOrder,String orderId, String transferContent){
        HttpSetting httpSetting;
        httpSetting = new OrderHttpSetting();
        httpSetting.setFunctionId("orderContinue");
        // The cart is sent as a parsed JSON object, and toCartJson falls back to an empty object,
        // so the CartStr key is always present.
        httpSetting.putJsonParam("CartStr",toCartJson(currentOrder));
        httpSetting.putJsonParam("orderId",orderId);
        try {
            // If transferContent does not parse, transferJson is left out and the request is still
            // sent.
            httpSetting.putJsonParam("transferJson",new JSONObject(transferContent));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The promotion keys are added only when the order carries a ManfanPromotion; otherwise
        // the request has none of them.
        if(currentOrder!=null){
            ManfanPromotion manfanPromotion=currentOrder.getManfanPromotion();
            if (manfanPromotion!=null){
                httpSetting.putJsonParam("promoId",manfanPromotion.getPromoId());
                httpSetting.putJsonParam("needMoney",manfanPromotion.getNeedMoney());
                httpSetting.putJsonParam("manfanMoney",manfanPromotion.getManfanMoney());
                httpSetting.putJsonParam("manfanImage",manfanPromotion.getManfanImage());
                httpSetting.putJsonParam("skuId",manfanPromotion.skuId);
                httpSetting.putJsonParam("venderId",manfanPromotion.venderId);
            }
        }

        httpSetting.setListener(new ContinueListener(this));
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(0);
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Returns {} for a null order, an empty cartStr or a cartStr that is not valid JSON; an empty
     * cartStr returns before any parse is tried.
     */
    private JSONObject toCartJson(NewCurrentOrder currentOrder){
        JSONObject result = new JSONObject();
        if(currentOrder!=null){
            String cartStr = currentOrder.getCartStr();
            if(TextUtils.isEmpty(cartStr)){
                return result;
            }
            try {
                result = new JSONObject(cartStr);
            }catch (Exception e){
                if(Log.D){
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 发起支付；微信、手Q支付且fromWeixin为false时，通知页面注册本地广播
     */
    public void doPay(NewCurrentOrder currentOrder,String orderId,String needMoney,String payType,String orderDetailId,boolean fromWeixin,boolean isShowingTalriNorPayMobile){
        if (currentOrder != null) {
            // Presale orders send orderTypeCode "1" and all others send "0"; orderType stays "0"
            // unless SubmitOrderInfo supplies a non-empty one.
            String orderTypeCode = currentOrder.getIsPresale() ? "1" : "0";
            String orderType = "0";
            SubmitOrderInfo submitOrderInfo = currentOrder.getSubmitOrderInfo();
            if (submitOrderInfo != null&&!TextUtils.isEmpty(submitOrderInfo.getOrderType())) {
                orderType = submitOrderInfo.getOrderType();
            }

            // When orderId or needMoney is empty nothing is sent, so PayCallback never runs and
            // the page gets no dialog event.
            if(TextUtils.isEmpty(orderId)||TextUtils.isEmpty(needMoney)){
                return;
            }
            JSONObject params = new JSONObject();
            try {
                params.put("orderId", orderId);
                params.put("orderType", orderType);
                params.put("orderTypeCode", orderTypeCode);
                params.put("payablePrice", needMoney);
                params.put("fromActivity", "1");
                // Example: payType "weixin" with fromWeixin false gives registerBroadcast true and
                // also posts the register event; payType "talrinor" with the mobile page not
                // showing gives false.
                registerBroadcast = false;
                if (!TextUtils.isEmpty(payType)) {// 不是null和""
                    registerBroadcast = true;
                    // With "talrinor", the broadcast flag stays true only when the TalriNor mobile
                    // pay page is showing.
                    if("talrinor".equals(payType) && !isShowingTalriNorPayMobile){
                        registerBroadcast = false;
                    }
                    params.put("payTypeCode", payType);
                    // 当支付方式为微信和手Q的状态下注册本地广播
                    if (("weixin".equals(payType) || "qqWalletPay".equals(payType))  && !fromWeixin) {// 需要注册
                        CompleteOrderEvent event = new CompleteOrderEvent("complete_order_setLocalBroadcast");
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isRegister",true);
                        event.setBundle(bundle);
                        postEvent(event);
                    }
                }

                // orderDetailId becomes PayCallback's orderId, which onPayCancel opens as the
                // order detail; the payment runs on the activity ActivityTracker reports as
                // current.
                PayUtils.doPay(ActivityTracker.getInstance().getCurrentMyActivity(),params,registerBroadcast, new PayCallback(this,orderDetailId));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    final void dismissDialog(){
        postEvent(new CompleteOrderEvent("complete_order_dismiss_dialog"));
    }

    /**
     * 关注店铺，结果通过事件回传给页面
     *
     * @param followBtn 点击关注按钮
     */
    public void followJshop(View followBtn,FavHelper favHelper,String vendorCode,boolean yfjState){
        // A caller may pass a null helper, because one is then built from mContext. The follow is
        // skipped when vendorCode is empty.
        if (favHelper == null) {
            BaseActivity mBaseAct = (BaseActivity)mContext;
            favHelper = new FavHelper(mBaseAct, false);
        }
        if (favHelper != null && !TextUtils.isEmpty(vendorCode)) {
            // followCode is read before the call and carried by FollowCallback, so the result
            // event reports the code as it was when the follow started.
            int followCode = favHelper.followCode;
            favHelper.follow(followBtn, yfjState, vendorCode, new FollowCallback(this,followCode,yfjState));
        }
    }
    @Override
    public void clearState(int tag) {

    }

    @Override
    public void cancleIO() {

    }
}

package com.weltetia.app.mall.settlement.interactor;

import android.text.TextUtils;

import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.FillOrderController;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.json.JSONObject;

public class CouponInteractor extends BaseInteractor {

    @Override
    public void clearState(int taskId) {

    }

    @Override
    public void cancleIO() {


    }
    /**
     * The order must not be null; its flags are read straight away, and the listener writes the
     * response back into it.
     */
    public void getCashCoupons(final BaseActivity baseActivity, final NewCurrentOrder order) {
        OrderHttpSetting httpSetting = new OrderHttpSetting();
        httpSetting.setFunctionId("getCashCouponsNew");
        httpSetting.setEffect(1);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setNotifyUser(false);
        // These four flags are always sent, whether true or false, unlike in useOrCancelCoupon,
        // which only adds the true ones.
        httpSetting.putJsonParam("giftBuy", order.isGiftbuy());
        httpSetting.putJsonParam("isIousBuy", order.isIousBuy());

        httpSetting.putJsonParam("isInternational", order.getIsInternational());
        httpSetting.putJsonParam("isYYS", order.isYYS());
        // A transferJson string that fails to parse is dropped, and the request is still sent
        // without it.
        if (!TextUtils.isEmpty(order.transferJson)) {
            try {
                httpSetting.putJsonParam("transferJson", new JSONObject(order.transferJson));
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }

        //isPresale -- 是否预售 是则传为true 否则不传
        if (order.getIsPresale()) {
            httpSetting.putJsonParam("isPresale", true);
        }

        // The listener gets this interactor and the same order, so it can post events and update
        // the order in place.
        httpSetting.setListener(new CashCouponListener(this, order));
        baseActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 购物车结算,使用or取消优惠券
     */
    public void useOrCancelCoupon(final BaseActivity baseActivity, final NewCurrentOrder order,
            final SubmitOrderProductInfo checkedCartItem, final CouponInfo couponInfo, final boolean mSelected) {
        OrderHttpSetting httpSetting = new OrderHttpSetting();
        httpSetting.setFunctionId("useOrCancelCoupon");
        httpSetting.setEffect(1);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setNotifyUser(false);
        // 礼品卡购买参数
        try {
            // The whole body is built as one JSONObject and set at the end, replacing any
            // parameters rather than adding them one by one.
            JSONObject jsonParam = new JSONObject();
            if (order.isGiftbuy()) {
                jsonParam.put("giftBuy", order.isGiftbuy());
            }
            // CartStr source, in priority order: for a 170 order it is built from the order; for a
            // gift buy with a stored cart string, that string is parsed; otherwise the checked
            // cart item is used, and if that is null no CartStr is sent.
            if (order.is170()) {
                jsonParam.put("CartStr", SettlementTextHelper.buildCartJson(order));
            } else if (order.isGiftbuy() && !TextUtils.isEmpty(order.getCartStr())) {
                jsonParam.put("CartStr", new JSONObject(order.getCartStr()));
            } else {
                if (null != checkedCartItem) {
                    jsonParam.put("CartStr", checkedCartItem.toCheckedCartStr());
                }
            }

            if (order.isIousBuy()) {
                jsonParam.put("isIousBuy", order.isIousBuy());
            }
            if (order.getIsPresale()) {
                jsonParam.put("isPresale", true);
            }
            // OrderStr names the coupon by Id and Key; Selected true applies it and false cancels
            // it.
            JSONObject orderStrJson = new JSONObject();
            orderStrJson.put("Id", couponInfo.getId());
            orderStrJson.put("Key", couponInfo.getKey());
            orderStrJson.put("Selected", mSelected);
            orderStrJson.put("needRemark", order.getNeedRemark());
            orderStrJson.put("isOpenPaymentPassword", order.getIsOpenPaymentPassword());
            jsonParam.put("OrderStr", orderStrJson);
            if (order.getIsInternational()) {
                jsonParam.put("isInternational" , true);
            }
            if (order.isYYS()) {
                jsonParam.put("isYYS" , true);
            }
            httpSetting.setJsonParams(jsonParam);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        httpSetting.setListener(new UseCouponListener(this, order));
        baseActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 获取返回数据后的执行程序
     */
    public void runCouponController(BaseActivity baseActivity, HttpGroup httpGroupPool, SubmitOrderProductInfo mCurrentProductInfo, NewCurrentOrder mOrder, FillOrderController.OrderCallback callback) {
        // Reruns the order fill with refresh set; if the controller constructor throws
        // IllegalAccessException, it is only logged and the callback is never invoked from here.
        FillOrderController controller;
        try {
            controller = new FillOrderController(httpGroupPool, mCurrentProductInfo, mOrder);
            controller.setRefresh(true);
            controller.execute(callback);
        } catch (IllegalAccessException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 购物车结算-查看优惠券使用规则
     */
    public void getCouponRules(BaseActivity baseActivity) {
        // The parsed rules arrive later as a getCouponsNewRulesStart event from
        // CouponRulesListener.
        FillOrderController.queryUseRules(baseActivity, 1, new CouponRulesListener(this));
    }

    /**
     * Maps a missing numeric field to -1: null gives -1.0, and 8.0 stays 8.0.
     */
    final double toDoubleOrMinusOne(Double number) {
        return number == null ? -1d : number;
    }
}

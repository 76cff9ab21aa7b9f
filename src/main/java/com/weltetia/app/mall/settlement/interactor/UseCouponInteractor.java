/*
 * Builds and queues one asynchronous request that selects or deselects a coupon on a settlement
 * order. The body uses the same prioritized CartStr choice and true-only flags as the gift-card
 * refresh. It adds a nested OrderStr that names the coupon by Id and Key, gives the wanted
 * selection state, and copies two order settings unchanged. The response goes to a
 * UseCouponListener built with this interactor and the same order.
 */
package com.weltetia.app.mall.settlement.interactor;

import android.text.TextUtils;

import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

/**
 * 使用或取消优惠券的Interactor
 */
public final class UseCouponInteractor extends BaseInteractor {

    @Override
    public final void cancleIO() {
    }

    @Override
    public final void clearState(int clearType) {
    }

    public final void useOrCancelCoupon(BaseActivity baseActivity, NewCurrentOrder currentOrder, SubmitOrderProductInfo submitOrderProductInfo, CouponInfo couponInfo, boolean isUsed) {
        OrderHttpSetting httpSetting = new OrderHttpSetting();
        httpSetting.setFunctionId("useOrCancelCoupon");
        httpSetting.setEffect(1);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setNotifyUser(false);

        try {
            // currentOrder and couponInfo are dereferenced inside this try; if either is null, the
            // exception is caught below and the request is still queued without these params.
            JSONObject object = new JSONObject();
            if (currentOrder.isGiftbuy()) object.put("giftBuy", currentOrder.isGiftbuy());
            // Exclusive branches in priority order; if none matches, CartStr is omitted from the
            // body.
            if (currentOrder.is170()) {//170单子的cartStr由订单生成
                object.put("CartStr", SettlementUtils.getCartJsonFromOrder(currentOrder));
            } else if (currentOrder.isGiftbuy() && !TextUtils.isEmpty(currentOrder.getCartStr())) {//giftBuy时使用订单自带的cartStr
                object.put("CartStr", new JSONObject(currentOrder.getCartStr()));
            } else if (submitOrderProductInfo != null) {
                object.put("CartStr", submitOrderProductInfo.toCheckedCartStr());
            }

            if (currentOrder.isIousBuy()) object.put("isIousBuy", currentOrder.isIousBuy());
            JSONObject order = new JSONObject();
            // Id and Key together identify the coupon, and Selected is true to apply it or false
            // to cancel it.
            order.put("Id", couponInfo.getId());
            order.put("Key", couponInfo.getKey());
            order.put("Selected", isUsed);
            //是否需要备注信息
            order.put("needRemark", currentOrder.getNeedRemark());
            //是否付款时需要输入支付密码
            order.put("isOpenPaymentPassword", currentOrder.getIsOpenPaymentPassword());
            // OrderStr is sent as a nested object, not as a string.
            object.put("OrderStr", order);
            if (currentOrder.getIsInternational()) {//是否是国际业务
                object.put("isInternational", true);
            }
            if (currentOrder.isYYS()) {
                object.put("isYYS", true);
            }
            httpSetting.setJsonParams(object);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }

        httpSetting.setListener(new UseCouponListener(this, currentOrder));

        // The request runs asynchronously through the activity's pool; the outcome reaches the
        // caller only through the listener.
        baseActivity.getHttpGroupaAsynPool().add(httpSetting);
    }
}

/*
 * Builds and queues one asynchronous request that refreshes the gift-card data of a settlement
 * order. The JSON body takes its CartStr from one of three sources, checked in priority order, and
 * adds each order flag only when that flag is true. A JdCardRefreshListener receives this
 * interactor and the same order object, so the response is written into that order and reported as
 * events through this interactor. A null order queues nothing.
 */
package com.weltetia.app.mall.settlement.interactor;

import android.text.TextUtils;

import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.CartInfoController;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

/**
 * 刷新京东购物卡Interactor
 */
public final class JdCardRefreshInteractor extends BaseInteractor {

    @Override
    public final void cancleIO() {
    }

    @Override
    public final void clearState(int clearType) {
    }

    public final void refreshJdCard(BaseActivity activity, NewCurrentOrder currentOrder, SubmitOrderProductInfo submitOrderProductInfo) {
        // With a null order no request is queued, so the listener never runs and no refresh event
        // follows.
        if (currentOrder != null) {
            OrderHttpSetting httpSetting = new OrderHttpSetting();
            httpSetting.setFunctionId(CartInfoController.getGiftCardFunctionId());
            try {
                JSONObject object = new JSONObject();
                // Flags are added only when true, so a false value leaves the key out of the
                // request rather than sending false.
                if (currentOrder.isGiftbuy()) object.put("giftBuy", currentOrder.isGiftbuy());
                // The branches are exclusive and checked in order: an order that is both 170 and
                // giftbuy uses the cart JSON built from the order. If no branch matches, CartStr
                // is left out.
                if (currentOrder.is170()) {//170单子的cartStr由订单生成
                    object.put("CartStr", SettlementUtils.getCartJsonFromOrder(currentOrder));
                } else if (currentOrder.isGiftbuy() && !TextUtils.isEmpty(currentOrder.getCartStr())) {//giftBuy时使用订单自带的cartStr
                    // The stored string is parsed so that CartStr is sent as a nested object;
                    // malformed text throws and is caught below.
                    object.put("CartStr", new JSONObject(currentOrder.getCartStr()));
                } else if (submitOrderProductInfo != null) {
                    object.put("CartStr", submitOrderProductInfo.toCheckedCartStr());
                }

                if (currentOrder.isIousBuy()) object.put("isIousBuy", currentOrder.isIousBuy());
                if (currentOrder.getIsInternational()) {//是否是国际业务
                    object.put("isInternational", true);
                }
                if (currentOrder.isYYS()) {
                    object.put("isYYS", true);
                }
                httpSetting.setJsonParams(object);
            } catch (Exception e) {
                // Any exception here skips setJsonParams, but the steps below still run and the
                // request is still queued.
                if (Log.E) {
                    e.printStackTrace();
                }
            }

            httpSetting.setNotifyUser(false);
            httpSetting.setEffect(1);
            httpSetting.setListener(new JdCardRefreshListener(this, currentOrder));

            // The request runs through the activity's asynchronous pool, so this method returns at
            // once and the result arrives through the listener.
            activity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }
}

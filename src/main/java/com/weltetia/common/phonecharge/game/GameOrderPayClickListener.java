/*
 * Click handler for the pay button on a pending game order row. With no network it does nothing.
 * Otherwise it records a click event and starts payment for the order as type 34 through
 * PayUtils.doPay. It uses the React pay-success module when available, seeding its shared data
 * including skuId, and otherwise falls back to the loader's pay-back URL.
 */
package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.phonecharge.model.GameOrder;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

class GameOrderPayClickListener implements View.OnClickListener {
    final GameOrderAdapter adapter;
    final GameOrder order;

    GameOrderPayClickListener(GameOrderAdapter adapter, GameOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Taps while offline are dropped without any message.
        if (!NetUtils.isNetworkAvailable()) {
            return;
        }
        JDMtaUtils.onClickWithPageId(((QBGameOrderListActivity) adapter.loader.activity).getBaseContext(), "GameOrderList_GotoPay",
                adapter.loader.activity.getClass().getName(), "QQGameTool_OrderListMain");
        String url = adapter.loader.payBackUrl + "?orderId=" + order.orderId + "&orderPrice=" + ChargeUtils.formatPrice(String.valueOf(order.orgin)) + "&orderType=34";
        String tempUrl = adapter.loader.payBackUrl;

        boolean hasModule = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
        String backupUrl = ReactModuleAvailabilityUtils.getModuleBackupUrl("JDReactPaySuccess");
        // The module path needs both availability and a non-empty backup URL. Otherwise the bare
        // pay-back URL, with no query string, is what gets passed.
        if (hasModule && !TextUtils.isEmpty(backupUrl)) {
            JDReactNativeSharedDataModule.putData("orderId", order.orderId + "");
            JDReactNativeSharedDataModule.putData("orderPrice", ChargeUtils.formatPrice(String.valueOf(order.orgin)));
            JDReactNativeSharedDataModule.putData("orderTypeCode", "0");
            JDReactNativeSharedDataModule.putData("orderType", "34");
            JDReactNativeSharedDataModule.putData("from", "OrderListOrDetail");
            JDReactNativeSharedDataModule.putData("skuId", order.skuId + "");
            JDReactNativeSharedDataModule.putData("cardPwdFlag", "0");
        } else {
            backupUrl = tempUrl;
        }

        // The amount is sent as the formatted price string, and the payment outcome goes to
        // GamePayCallback.
        PayUtils.doPay((QBGameOrderListActivity) adapter.loader.activity, order.orderId + "", "0", "34", ChargeUtils.formatPrice(String.valueOf(order.orgin)), backupUrl, new GamePayCallback(this));


    }
}

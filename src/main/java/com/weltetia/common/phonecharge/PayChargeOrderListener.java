/*
 * Starts payment for an unpaid phone-charge order from the detail screen. It logs the click, picks
 * the address of the pay-result page, and calls PayUtils.doPay with order type 37 and the order's
 * money, with PayResultListener receiving the outcome. The order and the activity come through the
 * ChargeOrderBindRunnable that attached this listener.
 */
package com.weltetia.common.phonecharge;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.common.phonecharge.data.DesCipher;
import com.weltetia.common.phonecharge.model.ChargeOrder;
import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class PayChargeOrderListener implements View.OnClickListener {
    final ChargeOrderBindRunnable parentRunnable;
    final ChargeOrder order;

    PayChargeOrderListener(ChargeOrderBindRunnable parentRunnable, ChargeOrder order) {
        this.parentRunnable = parentRunnable;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(parentRunnable.listener.activity, "PhoneChargeOrder_GotoPay", getClass().getName(), "PhoneCharge_OrderDetailMain");
        String parameter = order.payback + "?orderId=" + order.orderId + "&orderPrice=" + parentRunnable.listener.activity.formatPrice(String.valueOf(order.money)) + "&orderType=37&account=" + ChargeRequestUtils.encodeAccount(DesCipher.decryptWithSecondKey(order.phoneNo));
        // parameterRN is payback plus the account after DesCipher.decryptWithSecondKey and
        // encodeAccount; for payback P and encoded account A it is P?account=A.
        String parameterRN = order.payback + "?account=" + ChargeRequestUtils.encodeAccount(DesCipher.decryptWithSecondKey(order.phoneNo));
        PayCallBackAllListener paySuccessAllListener = new PayResultListener(this);
        boolean useNativePaySuccess = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
        String nativeUrl =  ReactModuleAvailabilityUtils.getModuleBackupUrl("JDReactPaySuccess");
        // When the JDReactPaySuccess module is available and has a non-empty backup URL, that URL
        // is used and the order details are put in the shared data module before paying. Otherwise
        // parameterRN is used and nothing is shared.
        if(useNativePaySuccess && !TextUtils.isEmpty(nativeUrl)){
            JDReactNativeSharedDataModule.putData("orderId", order.orderId);
            JDReactNativeSharedDataModule.putData("orderPrice", parentRunnable.listener.activity.formatPrice(String.valueOf(order.money)));
            JDReactNativeSharedDataModule.putData("orderTypeCode", "0");
            JDReactNativeSharedDataModule.putData("orderType", "37");
            JDReactNativeSharedDataModule.putData("from", "OrderListOrDetail");
            JDReactNativeSharedDataModule.putData("cardPwdFlag", "0");
            JDReactNativeSharedDataModule.putData("operator", order.rechargeName);
        } else {
            nativeUrl = parameterRN;
        }

        // money is sent in its plain string form, while the shared orderPrice goes through
        // formatPrice.
        PayUtils.doPay(parentRunnable.listener.activity, order.orderId, "0", "37", order.money + "",  nativeUrl, paySuccessAllListener);
    }
}

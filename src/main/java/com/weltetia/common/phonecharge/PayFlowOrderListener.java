/*
 * Starts payment for an unpaid flow order. It logs the click, picks the pay-result page address,
 * and calls PayUtils.doPay with order type 87 and onlinePay, with PayResultLogger only logging the
 * outcome. The payback base is read from the activity, where FlowOrderDetailResponseRunnable
 * stores it. Prices are formatted with the DecimalFormat supplied by the caller.
 */
package com.weltetia.common.phonecharge;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.common.phonecharge.data.DesCipher;
import com.weltetia.common.phonecharge.model.FlowOrderDetail;
import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.text.DecimalFormat;

/**
 * 去支付
 */
class PayFlowOrderListener implements View.OnClickListener {
    final PhoneChargeFlowOrderDetailActivity activity;
    final FlowOrderDetail orderDetail;
    final DecimalFormat priceFormat;

    PayFlowOrderListener(PhoneChargeFlowOrderDetailActivity activity, FlowOrderDetail orderDetail, DecimalFormat priceFormat) {
        this.activity = activity;
        this.orderDetail = orderDetail;
        this.priceFormat = priceFormat;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(activity, "DataChargeOrder_GotoPay", getClass().getName(), "DataCharge_OrderDetailMain");
        String parameter = activity.payback + "?orderId=" + orderDetail.orderId + "&orderPrice=" + priceFormat.format(orderDetail.onlinePay) + "&orderType=87&account=" + ChargeRequestUtils.encodeAccount(DesCipher.decryptWithFirstKey(orderDetail.mobile));
        // parameterRN is the activity's payback plus the mobile after decryptWithFirstKey and
        // encodeAccount, giving for example P?account=A.
        String parameterRN = activity.payback + "?account=" + ChargeRequestUtils.encodeAccount(DesCipher.decryptWithFirstKey(orderDetail.mobile));
        PayCallBackAllListener paySuccessAllListener = new PayResultLogger(this);
        boolean useNativePaySuccess = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
        String nativeUrl =  ReactModuleAvailabilityUtils.getModuleBackupUrl("JDReactPaySuccess");
        // Shared data is written only when the JDReactPaySuccess module is available with a
        // non-empty backup URL; its orderId comes from the activity's orderId field and operator
        // from mutName.
        if(useNativePaySuccess && !TextUtils.isEmpty(nativeUrl)){
            JDReactNativeSharedDataModule.putData("orderId", activity.orderId + "");
            JDReactNativeSharedDataModule.putData("orderPrice", priceFormat.format(orderDetail.onlinePay));
            JDReactNativeSharedDataModule.putData("orderTypeCode", "0");
            JDReactNativeSharedDataModule.putData("orderType", "87");
            JDReactNativeSharedDataModule.putData("from", "OrderListOrDetail");
            JDReactNativeSharedDataModule.putData("cardPwdFlag", "0");
            JDReactNativeSharedDataModule.putData("operator", orderDetail.mutName);
        } else {
            nativeUrl = parameterRN;
        }
        // orderId and onlinePay are sent by string concatenation, not through priceFormat.
        PayUtils.doPay(activity, orderDetail.orderId + "", "0", "87", orderDetail.onlinePay + "", nativeUrl, paySuccessAllListener);
    }
}

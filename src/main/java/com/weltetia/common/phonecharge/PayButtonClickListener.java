/*
 * Starts payment for an unpaid flow order. It builds a fallback URL from the activity's payback
 * and the masked account. If the JDReactPaySuccess React module is available and has a backup URL,
 * that URL is used and the order fields are shared with it. The order then goes to PayUtils.doPay,
 * whose result comes back through PayResultCallback.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.phonecharge.model.FlowOrder;
import com.weltetia.common.phonecharge.phone.DesCipher;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.text.DecimalFormat;

class PayButtonClickListener
    implements android.view.View.OnClickListener
{
    final FlowOrderAdapter owner;
    final DecimalFormat format;
    final FlowOrder order;
    
    PayButtonClickListener(FlowOrderAdapter flowordermpter, FlowOrder flworder, DecimalFormat decimalformat)
    {
        owner = flowordermpter;
        order = flworder;
        format = decimalformat;
    }

    public void onClick(View view)
    {
        JDMtaUtils.onClickWithPageId(owner.owner.activity, "DataChargeList_GotoPay", getClass().getName(), "DataCharge_OrderListMain");
        String s = (new StringBuilder()).append(owner.owner.activity.payback).append("?orderId=").append(order.orderId).append("&orderPrice=").append(format.format(order.onlinePay)).append("&orderType=").append("87").append("&account=").append(ChargeRequestUtils.encodeAccount(DesCipher.decrypt(order.mobile, "YOUR_KEY"))).toString();
        // Fallback target: payback plus "?account=" plus the decrypted phone number masked by
        // encodeAccount.
        String s1 = (new StringBuilder()).append(owner.owner.activity.payback).append("?account=").append(ChargeRequestUtils.encodeAccount(DesCipher.decrypt(order.mobile, "YOUR_KEY"))).toString();
        boolean flag = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
        String s2 = ReactModuleAvailabilityUtils.getModuleBackupUrl("JDReactPaySuccess");
        // Both conditions are needed; an available module with an empty backup URL still falls
        // back to s1.
        if(flag && !TextUtils.isEmpty(s2))
        {
            JDReactNativeSharedDataModule.putData("orderId", (new StringBuilder()).append("").append(order.orderId).toString());
            // Uses the shared two-decimal format, e.g. onlinePay 12.5 gives "12.50".
            JDReactNativeSharedDataModule.putData("orderPrice", format.format(order.onlinePay));
            JDReactNativeSharedDataModule.putData("orderTypeCode", "0");
            JDReactNativeSharedDataModule.putData("orderType", "87");
            JDReactNativeSharedDataModule.putData("from", "OrderListOrDetail");
            JDReactNativeSharedDataModule.putData("cardPwdFlag", "0");
            JDReactNativeSharedDataModule.putData("operator", order.mutName);
        } else
        {
            s2 = s1;
        }
        // Here the price is plain string concatenation, not the format, so 12.5 is passed as
        // "12.5".
        PayUtils.doPay(owner.owner.activity, (new StringBuilder()).append(order.orderId).append("").toString(), "0", "87", (new StringBuilder()).append(order.onlinePay).append("").toString(), s2, new PayResultCallback(this));
    }
}

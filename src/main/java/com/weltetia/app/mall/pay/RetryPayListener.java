/*
 * Click handler for a payment retry dialog. It re-launches the payment flow that matches the
 * payType code given at construction, then cancels the dialog.
 */
package com.weltetia.app.mall.pay;

import android.view.View;

import com.weltetia.common.pay.PayApiHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.pay.JumpUtils;
import com.weltetia.common.weixin.WeiXinInfo;
import com.weltetia.common.weixin.WeiXinPayUtil;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

class RetryPayListener implements View.OnClickListener {
    final CashierDeskActivity activity;
    final String payType;
    final JDDialog dialog;
    RetryPayListener(CashierDeskActivity activity,String payType,JDDialog dialog){
        this.activity = activity;
        this.payType = payType;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        // Codes other than 4, 12, 10 and 13 launch nothing, though the dialog is still cancelled.
        if ("4".equals(payType)) {
            JumpUtils.reDoUnionPay(activity); // 再次调起银联支付
        } else if ("12".equals(payType)) {
            JumpUtils.reDoJDPay(activity);// 调起京东钱包支付
        } else if("10".equals(payType)){
            WeiXinInfo weiXinInfo = WeiXinPayUtil.getWeiXinInfo();// 调起微信支付
            // If no stored payment info exists, the retry does nothing except close the dialog.
            // The branch for code 13 handles a missing API object the same way.
            if (weiXinInfo != null) {
                WeiXinPayUtil.doWeiXinPay(weiXinInfo);
            }
        } else if("13".equals(payType)){
            PayApi payApi = PayApiHelper.getPayApi();// 调起QQ支付
            if (payApi != null) {
                PayApiHelper.sendPayApi(payApi);
            }
        }
        // The dialog is cancelled after the relaunch call, whichever branch ran.
        dialog.cancel();
    }
}

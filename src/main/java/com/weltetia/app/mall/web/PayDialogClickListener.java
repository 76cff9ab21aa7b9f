/*
 * Click handler for a dialog that starts a payment again. It picks the payment path from the
 * payType code, starts it, then cancels the dialog.
 */
package com.weltetia.app.mall.web;

import com.weltetia.app.mall.CommonMFragment;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.pay.PayApiHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.pay.JumpUtils;
import com.weltetia.common.weixin.WeiXinPayInfo;
import com.weltetia.common.weixin.WeiXinPayUtil;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

class PayDialogClickListener implements View.OnClickListener
{
    final CommonMFragment fragment;
    final String payType;
    final JDDialog dialog;

    PayDialogClickListener(CommonMFragment fragment, String payType, JDDialog dialog)
    {
        this.fragment = fragment;
        this.payType = payType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Code "4" pays again with the unpaid TN stored in CommonUtil. Code "12" calls
        // JumpUtils.reDoJDPay, "10" uses the saved WeiXinPayInfo and "13" uses PayApiHelper's
        // saved PayApi. Any other code, or null, starts nothing.
        if ("4".equals(payType)) {
            CommonUtil instance = CommonUtil.getInstance();
            instance.doPay(instance.getUnpayTN());
        } else if ("12".equals(payType)) {
            // 京东钱包支付
            JumpUtils.reDoJDPay(fragment.thisActivity);
        } else if ("10".equals(payType)) {
            WeiXinPayInfo info = WeiXinPayUtil.getWeiXinInfo();
            // If no pay info is saved, no payment starts, but the dialog is still cancelled.
            if (info != null) {
                WeiXinPayUtil.doWeiXinPay(info);
            }
        } else if ("13".equals(payType)) {
            // QQ钱包支付
            PayApi payApi = PayApiHelper.getPayApi();
            if (payApi != null) {
                PayApiHelper.pay(payApi);
            }
        }
        // Runs for every payType, including codes that are not recognised.
        dialog.cancel();
    }
}

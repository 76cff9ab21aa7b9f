/*
 * Click handler for a payment dialog that retries payment through the channel chosen by the type
 * string, then cancels the dialog. Types 4, 12, 10 and 13 each start a different payment path; any
 * other type only cancels the dialog.
 */
package com.weltetia.app.mall;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.qq.QQPayUtil;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.pay.JumpUtils;
import com.weltetia.common.weixin.WeiXinPayInfo;
import com.weltetia.common.weixin.WeiXinPayUtil;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

class CommonMFragmentPayDialogClick implements View.OnClickListener {
    final CommonMFragment fragment;
    final String type;
    final JDDialog jdDialog;

    CommonMFragmentPayDialogClick(CommonMFragment fragment, String type, JDDialog jdDialog) {
        this.fragment = fragment;
        this.type = type;
        this.jdDialog = jdDialog;
    }

    @Override
    public void onClick(View view) {
        if ("4".equals(type)) {// 银联
            CommonUtil commonUtil = CommonUtil.getInstance();
            String tn = commonUtil.getUnpayTN();
            // Reuses the stored unpaid transaction number from CommonUtil to restart the payment.
            commonUtil.doPay(tn);
        } else if ("12".equals(type)) {// 京东支付
            JumpUtils.reDoJDPay(fragment.thisActivity);
        } else if ("10".equals(type)) {// 微信
            WeiXinPayInfo weiXinInfo = WeiXinPayUtil.getWeiXinInfo();
            // Without stored payment info this branch starts no payment, though the dialog below
            // is still cancelled.
            if (weiXinInfo != null)
                WeiXinPayUtil.doWeiXinPay(weiXinInfo);
        } else if ("13".equals(type)) {// QQ
            PayApi info = QQPayUtil.getQQPayApi();
            if(info != null){
                QQPayUtil.doQQPay(info);
            }
        }
        jdDialog.cancel();
    }
}

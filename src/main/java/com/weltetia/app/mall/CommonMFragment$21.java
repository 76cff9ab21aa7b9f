/*
 * Click handler for a payment dialog's retry button. The type string captured at creation picks
 * which pending payment to start again, and the dialog is cancelled afterwards in every case.
 */
package com.weltetia.app.mall;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.pay.PayDispatcher;
import com.weltetia.common.wxpay.WxPayHelper;
import com.weltetia.common.wxpay.WxPayRequest;

class CommonMFragment$21 implements View.OnClickListener {
    final /* synthetic */ CommonMFragment this$0;
    final /* synthetic */ JDDialog val$jdDialog;
    final /* synthetic */ String val$type;

    CommonMFragment$21(CommonMFragment commonMFragment, String str, JDDialog jDDialog) {
        this.this$0 = commonMFragment;
        this.val$type = str;
        this.val$jdDialog = jDDialog;
    }

    public void onClick(View v) {
        // Type 4 pays again with CommonUtil's unpaid TN, 12 reruns JDPay through PayDispatcher,
        // and 10 resends the pending WxPay request if one is stored. Any other type only cancels
        // the dialog.
        if ("4".equals(this.val$type)) {
            CommonUtil commonUtil = CommonUtil.getInstance();
            commonUtil.doPay(commonUtil.getUnpayTN());
        } else if ("12".equals(this.val$type)) {
            PayDispatcher.reDoJDPay(this.this$0.thisActivity);
        } else if ("10".equals(this.val$type)) {
            WxPayRequest wxPayRequest = WxPayHelper.getPendingRequest();
            if (wxPayRequest != null) {
                WxPayHelper.pay(wxPayRequest);
            }
        }
        this.val$jdDialog.cancel();
    }
}

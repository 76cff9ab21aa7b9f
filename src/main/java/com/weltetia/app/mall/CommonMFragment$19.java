/*
 * Handles the two buttons of the pay-back confirm dialog. Confirm dismisses it, logs a click
 * event, then goes back one page or finishes the activity when there is no history. Any exception
 * along the way also finishes the activity. Cancel logs its own event and dismisses the dialog
 * only if one exists.
 */
package com.weltetia.app.mall;

import com.weltetia.common.utils.pay.PayConfirmCallback;

class CommonMFragment$19 implements PayConfirmCallback {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragment$19(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    public void doConfirm() {
        try {
            this.this$0.dialogUtils.dismiss();
            this.this$0.onClickEvent("JDcheckout_PayBackConfirm");
            if (this.this$0.mJdWebView.getWebView() != null) {
                if (this.this$0.mJdWebView.getWebView().canGoBack()) {
                    this.this$0.mJdWebView.getWebView().goBack();
                } else {
                    this.this$0.getActivity().finish();
                }
            }
        } catch (Exception e) {
            this.this$0.getActivity().finish();
        }
    }

    public void doConcel() {
        this.this$0.onClickEvent("JDcheckout_PayBackCancel");
        if (this.this$0.dialogUtils != null) {
            this.this$0.dialogUtils.dismiss();
        }
    }
}

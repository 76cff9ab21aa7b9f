/*
 * Answers the pay-back confirmation dialog. Confirm dismisses the dialog, logs a click event and
 * steps the web view back one page, finishing the activity when there is no history or anything
 * throws. Cancel logs its own event and dismisses the dialog if present.
 */
package com.weltetia.app.mall;

import com.weltetia.common.utils.pay.PayBackConfirmListener;

class CommonMFragmentPayCallback implements PayBackConfirmListener {
    final CommonMFragment fragment;

    CommonMFragmentPayCallback(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doConfirm() {
        try {
            fragment.dialogUtils.dismiss();
            fragment.onClickEvent("JDcheckout_PayBackConfirm");

            if (fragment.mJdWebView.getWebView() != null) {
                if (fragment.mJdWebView.getWebView().canGoBack()) {
                    fragment.mJdWebView.getWebView().goBack();
                } else {
                    fragment.getActivity().finish();
                }
            }
        } catch (Exception e) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void doCancel() {
        fragment.onClickEvent("JDcheckout_PayBackCancel");
        if (null != fragment.dialogUtils) {
            fragment.dialogUtils.dismiss();
        }
    }
}

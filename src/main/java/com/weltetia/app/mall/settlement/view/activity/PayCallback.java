package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.utils.pay.PayStatusCallback;

/**
 * Relays the mixed payment's progress to MixPayMentActivity: the loading dialog while paying, the
 * pay id that the success page is asked for, and the failure dialog.
 */
class PayCallback implements PayStatusCallback {

    final MixPayMentActivity activity;

    PayCallback(MixPayMentActivity activity) {
        this.activity = activity;
    }

    /**
     * The first argument is the pay id that forwardSuccessPage hands to doPayFinishForward.
     */
    @Override
    public void onPayResult(String payId, String code, String message) {
        activity.forwardOrderId = payId;
    }

    @Override
    public void start() {
        activity.showLoadingDialog(activity.getString(R.string.jump_to_pay));
    }

    @Override
    public void onPayCancel() {
        DeepLinkOrderCenterHelper.startOrderDetail(activity, activity.orderId);
        activity.finish();
    }

    @Override
    public void onPayError() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void failed() {
        activity.dismissLoadingDialog();
        activity.showPayFailDialog();
    }

    @Override
    public void succeed() {
        activity.dismissLoadingDialog();
    }
}

/*
 * Forwards soft-keyboard show and hide callbacks to ApplyForRefundActivity.onSoftInputChange as
 * true or false, so the activity handles both visibility changes through one static method.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;

final class ApplyRefundSoftInputListener implements OnInputSoftListener {
    
    final ApplyForRefundActivity activity;

    ApplyRefundSoftInputListener(ApplyForRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
        ApplyForRefundActivity.onSoftInputChange(activity, true);
    }

    @Override
    public final void onHide() {
        ApplyForRefundActivity.onSoftInputChange(activity, false);
    }
}

/*
 * Forwards soft-keyboard show and hide callbacks to OrderModifyActivity.postAddressDetailState as
 * true or false, in the same pattern the refund screen's listener uses with its own activity.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;

final class OrderModifySoftInputListener implements OnInputSoftListener {
    
    final OrderModifyActivity activity;

    OrderModifySoftInputListener(OrderModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
        OrderModifyActivity.postAddressDetailState(activity, true);
    }

    @Override
    public final void onHide() {
        OrderModifyActivity.postAddressDetailState(activity, false);
    }
}

/*
 * Handles the submit tap on the modify screen. It disables the tapped view and copies the form
 * into the activity's fields via collectInput. If validateInput passes and the tapped view is the
 * confirm button, it records the submit click and sends the edit to the presenter.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.myOrderDetail.presenter.OrderModifyPresenter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ModifySubmitClickListener implements View.OnClickListener {
    final OrderModifyActivity activity;

    ModifySubmitClickListener(OrderModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This listener never re-enables the view, whether validation passes or fails.
        v.setEnabled(false);
        OrderModifyActivity.collectInput(activity);
        if (OrderModifyActivity.validateInput(activity)) {
            // Collection and validation run for any view this listener is attached to, but only
            // the confirm button submits.
            if (v == activity.confirmButton) {
                JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "OrderdetailEdit_EditSubmit", activity.getClass().getName(), "OrderCenter_Revise");
                ((OrderModifyPresenter) activity.getPresenter())
                        .submitEdit(activity.orderId, activity.receiverName, activity.sMobile, activity.addressDetail,
                                activity.carrierDate, activity.carrierTimeRange, activity.carrierSendPay);
            }
        }
    }


}

/*
 * Records Orderdetail_DeleteStatus with value "1", using the same track-param_order-source label
 * and page id as the other delete-dialog button, and then dismisses the dialog.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.personel.myOrderDetail.presenter.OrderDetailPresenter;
import com.weltetia.common.ui.JDDialog;

final class DeleteOrderConfirmListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final JDDialog dialog;

    DeleteOrderConfirmListener(OrderDetailActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.sendTrack("Orderdetail_DeleteStatus", "1", activity.getTrackParam() + "_" + ((OrderDetailPresenter) activity.getPresenter()).getOrderSource(),
                OrderHelper.getDetailPageId(activity.functionName));
        // Unlike the button tracked with "0", this one does not reload the order through the
        // presenter.
        dialog.dismiss();
    }

}

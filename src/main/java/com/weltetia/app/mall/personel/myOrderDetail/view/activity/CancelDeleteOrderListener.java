/*
 * Handles the delete-order dialog button that is tracked with value "0". It records an
 * Orderdetail_DeleteStatus event, reloads the order through the presenter and then closes the
 * dialog.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.personel.myOrderDetail.presenter.OrderDetailPresenter;
import com.weltetia.common.ui.JDDialog;

final class CancelDeleteOrderListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final JDDialog dialog;

    CancelDeleteOrderListener(OrderDetailActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The label joins the track param and the order source with an underscore, so track param
        // "abc" and source 2 give "abc_2". The page id is derived from the activity's
        // functionName.
        activity.sendTrack("Orderdetail_DeleteStatus", "0", activity.getTrackParam() + "_" + ((OrderDetailPresenter) activity.getPresenter()).getOrderSource(),
                OrderHelper.getDetailPageId(activity.functionName));
        ((OrderDetailPresenter) activity.getPresenter()).refreshOrder();
        dialog.dismiss();
    }

}

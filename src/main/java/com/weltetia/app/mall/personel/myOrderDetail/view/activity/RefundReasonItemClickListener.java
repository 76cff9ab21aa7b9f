/*
 * Handles a pick in the refund-reason list. It marks the row as selected in the adapter, redraws
 * the list, shows the reason text in reasonSelect and logs an OrderRefund_Reason click with the
 * presenter's int parameter for that reason. It then posts DismissPopupTask to run 200 ms later.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.personel.myOrderDetail.presenter.ApplyForRefundPresenter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class RefundReasonItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyForRefundActivity activity;

    RefundReasonItemClickListener(ApplyForRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	    activity.reasonAdapter.setSelected(position);
        // invalidate forces a redraw, so the new selection is drawn without rebinding the data.
        activity.reasonList.invalidate();
        // The adapter's items must be Strings, because the same text is both displayed and mapped
        // to the tracked value.
        String reasonStr = (String) activity.reasonAdapter.getItem(position);

	    activity.reasonSelect.setText(reasonStr);

        JDMtaUtils.onClickWithPageId(activity, "OrderRefund_Reason" , activity.getClass().getName(), ((ApplyForRefundPresenter) activity.getPresenter()).getIntParam(reasonStr)+"", "OrderCenter_Refund");

	    activity.post(new DismissPopupTask(this), 200);

    }

}

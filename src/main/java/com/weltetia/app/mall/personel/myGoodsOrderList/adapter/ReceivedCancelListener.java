/*
 * Handles the cancel button of the receipt dialog. It logs the received-status event with "0" and
 * closes the dialog without confirming receipt.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.view.View;

import com.weltetia.app.mall.personel.util.OrderJumpHelper;
import com.weltetia.common.ui.JDDialog;

final class ReceivedCancelListener implements View.OnClickListener {
    final OrderListAdapter2 parent;
    final JDDialog dialog;

    ReceivedCancelListener(OrderListAdapter2 parent, JDDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        OrderJumpHelper.sendOrderCenterData(this.parent.mActivity.getThisActivity(), this.parent.trackId, "OrderList_ReceivedStatus", "0");
        this.dialog.dismiss();
    }
}

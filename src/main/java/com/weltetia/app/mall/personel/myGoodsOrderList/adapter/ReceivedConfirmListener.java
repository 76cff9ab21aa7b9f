package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.view.View;

import com.weltetia.app.mall.personel.util.OrderJumpHelper;
import com.weltetia.common.ui.JDDialog;

/**
 * Confirm button of the received-status dialog. It closes the dialog, logs "1", then asks the parent adapter
 * to confirm receipt of orderId.
 */
final class ReceivedConfirmListener implements View.OnClickListener {
    final JDDialog dialog;
    final String orderId;
    final OrderListAdapter2 parent;

    ReceivedConfirmListener(OrderListAdapter2 parent, JDDialog dialog, String orderId) {
        this.parent = parent;
        this.dialog = dialog;
        this.orderId = orderId;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        OrderJumpHelper.sendOrderCenterData(this.parent.mActivity.getThisActivity(), this.parent.trackId, "OrderList_ReceivedStatus", "1");
        this.parent.confirmReceive(this.orderId);
    }
}

/*
 * Handles a long press on an always-buy row in OrderListAdapter. It builds a cancel/delete dialog,
 * wires the left button to DismissDialogListener and the right button to
 * AlwaysBuyDeleteConfirmListener, and shows the dialog.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.AlwaysBuyOrder;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

final class DeleteLongClickListener implements View.OnLongClickListener {
    final OrderListAdapter adapter;

    DeleteLongClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The order is read from the row's tag at press time, and the confirm listener keeps a
        // reference to it.
        AlwaysBuyOrder order = (AlwaysBuyOrder) view.getTag();
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this.adapter.mActivity, this.adapter.mActivity.getResources().getString(R.string.delete_always_purchase_order_sure), this.adapter.mActivity.getResources().getString(R.string.cancel), this.adapter.mActivity.getResources().getString(R.string.delete));
        dialog.setOnLeftButtonClickListener(new DismissDialogListener(this, dialog));
        dialog.setOnRightButtonClickListener(new AlwaysBuyDeleteConfirmListener(this, order, dialog));
        dialog.show();
        // Returning true consumes the long press, so no ordinary click is delivered for the same
        // touch.
        return true;
    }
}

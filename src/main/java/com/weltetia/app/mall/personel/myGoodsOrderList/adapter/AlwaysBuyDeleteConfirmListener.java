/*
 * Handles the delete button of the dialog that DeleteLongClickListener opens for an always-buy
 * order. It logs a tracking event, then either removes the order from the adapter or shows a
 * cannot-delete toast, and it closes the dialog in both cases.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.AlwaysBuyOrder;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class AlwaysBuyDeleteConfirmListener implements View.OnClickListener {
    final JDDialog dialog;
    final DeleteLongClickListener parent;
    final AlwaysBuyOrder order;

    AlwaysBuyDeleteConfirmListener(DeleteLongClickListener parent, AlwaysBuyOrder order, JDDialog dialog) {
        this.parent = parent;
        this.order = order;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        JDMtaUtils.sendCommonData(this.parent.adapter.mActivity.getThisActivity(), "OrderPurchase_DeletePurchase", "", "", this.parent.adapter.mActivity.getClass().getName(), this.order.sourceValue, "", "", "OrderCenter_MyPurchase", "");
        // When canBeDelete is false, the adapter is not touched at all.
        if (this.order.canBeDelete) {
            try {
                // The index is looked up when the button is clicked, not when the dialog opened.
                // If the order has left the list, indexOf gives -1, and anything deleteItem throws
                // is caught so that the dialog still closes.
                this.parent.adapter.deleteItem(this.parent.adapter.orders.indexOf(this.order));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.longToast(R.string.always_purchase_list_cannot_delete);
        }
        this.dialog.dismiss();
    }
}

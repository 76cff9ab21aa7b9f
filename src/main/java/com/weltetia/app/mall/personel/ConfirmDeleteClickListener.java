/*
 * Handles the confirm button of the delete-order dialog. It reports the click, asks the adapter to
 * delete the order by its id while passing on the runnable it was built with, and then closes the
 * dialog.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.entity.Product;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ConfirmDeleteClickListener implements View.OnClickListener {
    final JDDialog dialog;
    final Product product;
    final Runnable runnable;
    final OrderListAdapter adapter;

    ConfirmDeleteClickListener(OrderListAdapter orderListAdapter, Product product, Runnable runnable, JDDialog dialog) {
        this.adapter = orderListAdapter;
        this.product = product;
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the event key differs from the cancel listener's report; the order type and the
        // underscore-joined tag are built the same way, so both buttons are filed under the same
        // search-result page.
        JDMtaUtils.sendCommonData(this.adapter.mActivity, "OrderListSearch_ComfirmDelete", this.product.getOrderType() + "", "", this.adapter.mActivity.getClass().getName(), this.adapter.mtaTag + "_" + this.product.orderStatusId + "_" + this.adapter.extraTag, "", "", "OrderCenter_SearchResult", "");
        // The runnable goes to deleteHistoryOrder. The dialog closes once the request is queued.
        this.adapter.deleteHistoryOrder(this.product.getOrderId(), this.runnable);
        this.dialog.dismiss();
    }
}

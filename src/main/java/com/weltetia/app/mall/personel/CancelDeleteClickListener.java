/*
 * Handles the cancel button of the delete-order dialog. It reports the click through JDMtaUtils,
 * then dismisses the dialog and leaves the order untouched.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.entity.Product;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CancelDeleteClickListener implements View.OnClickListener {
    final JDDialog dialog;
    final Product product;
    final OrderListAdapter adapter;

    CancelDeleteClickListener(OrderListAdapter orderListAdapter, Product product, JDDialog dialog) {
        this.adapter = orderListAdapter;
        this.product = product;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The label joins mtaTag, the order status id and extraTag with underscores. For example,
        // mtaTag "all", status 5 and extraTag "x" give "all_5_x".
        JDMtaUtils.sendCommonData(this.adapter.mActivity, "OrderListSearch_CancelDelete", this.product.getOrderType() + "", "", this.adapter.mActivity.getClass().getName(), this.adapter.mtaTag + "_" + this.product.orderStatusId + "_" + this.adapter.extraTag, "", "", "OrderCenter_SearchResult", "");
        this.dialog.dismiss();
    }
}

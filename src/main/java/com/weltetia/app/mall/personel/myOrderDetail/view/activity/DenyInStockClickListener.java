/*
 * Click handler for the decline button of a dialog. It records the decline event through trackExpo
 * and dismisses the dialog; unlike the accept handler, it makes no presenter call.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DenyInStockClickListener implements View.OnClickListener {
    
    final OrderDetailActivity activity;
    final JDDialog dialog;

    DenyInStockClickListener(OrderDetailActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.trackExpo("Orderdetail_DenyInStockFirst");
        dialog.dismiss();
    }
}

/*
 * Confirm button of a dialog on the order page, holding both the page and the dialog it belongs
 * to.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 同城商品变更弹窗的确定键：关闭后重新取订单
 */
final class SamItemLeftListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    final JDDialog dialog;

    SamItemLeftListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the refresh, so the dialog is already gone while the order page
        // reloads.
        dialog.dismiss();
        activity.refreshCart(false);
    }
}

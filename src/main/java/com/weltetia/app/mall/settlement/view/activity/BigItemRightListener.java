/*
 * Click listener that dismisses its dialog and then calls refreshCart(false) on the fill-order
 * activity so the order is fetched again.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 大家电换货弹窗右键：接受替换商品，重新取订单
 */
final class BigItemRightListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    final JDDialog dialog;

    BigItemRightListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.refreshCart(false);
    }
}

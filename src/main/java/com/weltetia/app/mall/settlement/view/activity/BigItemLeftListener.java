/*
 * Click listener that first dismisses its dialog and then opens the address choice through
 * openDefaultAddressType on the fill-order activity.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 大家电换货弹窗左键：去换收货地址
 */
final class BigItemLeftListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    final JDDialog dialog;

    BigItemLeftListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.openDefaultAddressType();
    }
}

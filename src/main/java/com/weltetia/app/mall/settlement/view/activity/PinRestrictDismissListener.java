/*
 * Dismiss listener for the purchase-limit dialog. When the changeMail flag set at construction is
 * true, it opens the address choice through openDefaultAddressType.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

import com.weltetia.common.ui.JDDialog;

/**
 * 限购弹窗关闭：需要换收货地址时去选地址
 */
final class PinRestrictDismissListener implements DialogInterface.OnDismissListener {
    final NewFillOrderActivity activity;
    final JDDialog dialog;
    final boolean changeMail;

    PinRestrictDismissListener(NewFillOrderActivity activity, JDDialog dialog, boolean changeMail) {
        this.activity = activity;
        this.dialog = dialog;
        this.changeMail = changeMail;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // When changeMail is false, closing the dialog triggers nothing further.
        if (changeMail) {
            activity.openDefaultAddressType();
        }
    }
}

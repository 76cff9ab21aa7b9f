/*
 * Dismiss listener that finishes the fill-order activity, so every way of closing the dialog,
 * whether a button or the back key, also closes the page.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

/**
 * 没有可结算商品：弹窗关闭即关闭结算页
 */
final class EmptyOrderDismissListener implements DialogInterface.OnDismissListener {
    final NewFillOrderActivity activity;

    EmptyOrderDismissListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}

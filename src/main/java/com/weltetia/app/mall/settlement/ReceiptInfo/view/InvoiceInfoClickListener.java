/*
 * On click, casts the activity's presenter to ReceiptPresenter and calls openInvoiceSelector; the
 * cast throws ClassCastException if the presenter is of another type.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

import com.weltetia.app.mall.settlement.ReceiptInfo.presenter.ReceiptPresenter;

/**
 * 点击发票须知：请求发票使用规则，结果以列表弹窗展示
 */
final class InvoiceInfoClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    InvoiceInfoClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((ReceiptPresenter) activity.getPresenter()).openInvoiceSelector();
    }
}

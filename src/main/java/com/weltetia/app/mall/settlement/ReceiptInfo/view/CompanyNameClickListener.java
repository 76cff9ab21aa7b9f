/*
 * Expands the saved-title list when there is at least one saved title, then calls
 * scrollToInvoicePut on every click.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 点击发票抬头输入框：有常用抬头时展开常用抬头列表，并滚动到输入框
 */
final class CompanyNameClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    CompanyNameClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All three checks must pass; a null or empty usualInvoiceValues skips the resize even
        // when hasUsualInvoice is set.
        if (activity.hasUsualInvoice && activity.usualInvoiceValues != null && !activity.usualInvoiceValues.isEmpty()) {
            activity.adjustCompanyListHeight();
        }
        activity.scrollToInvoicePut();
    }
}

/*
 * Gives three VAT sections one shared visibility: visible only when the selected type id is 2 and
 * both invoiceInfo and its VAT part are non-null, and gone otherwise.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 刷新增值税发票区域：只有选中增值税发票且服务端给了增值税信息时，资质、内容和收票人信息才显示
 */
final class RefreshVatRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    RefreshVatRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The checks short-circuit, so a null invoiceInfo hides the sections instead of throwing.
        boolean showVat = activity.invoiceTypeId == 2 && activity.invoiceInfo != null
                && activity.invoiceInfo.getVatInvoice() != null;
        int visibility = showVat ? View.VISIBLE : View.GONE;
        activity.vatQualificationLayout.setVisibility(visibility);
        activity.vatContentLayout.setVisibility(visibility);
        activity.consigneeInfoLayout.setVisibility(visibility);
    }
}

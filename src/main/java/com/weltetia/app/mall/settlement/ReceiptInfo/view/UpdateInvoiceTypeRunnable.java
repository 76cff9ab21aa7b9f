package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 重设发票view的显示/隐藏/类型
 */
class UpdateInvoiceTypeRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final int state;

    UpdateInvoiceTypeRunnable(ReceiptInfoEditNewActivity activity, int state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void run() {
        // State 1 shows the normal invoice, 3 the electronic one, 2 the VAT one. Any other value
        // changes nothing.
        if (state == 1) {
            activity.receiveInfoLayout.setVisibility(View.GONE);
            activity.electroTypeLayout.setVisibility(View.GONE);
            activity.vatQualificationLayout.setVisibility(View.GONE);
            activity.vatContentLayout.setVisibility(View.GONE);
            activity.invoiceContentLayout.setVisibility(View.VISIBLE);
            activity.consigneeInfoLayout.setVisibility(View.GONE);
            activity.fillCompanyName();
            // The gift-purchase layout shows only in state 1 and only when giftbuy is set. States
            // 2 and 3 always hide it.
            if(activity.giftbuy){
                activity.giftSendAddressView.setVisibility(View.VISIBLE);
            }else {
                activity.giftSendAddressView.setVisibility(View.GONE);
            }
        } else if (state == 3) {
            activity.electroTypeLayout.setVisibility(View.VISIBLE);
            activity.receiveInfoLayout.setVisibility(View.VISIBLE);
            activity.vatContentLayout.setVisibility(View.GONE);
            activity.giftSendAddressView.setVisibility(View.GONE);
            activity.fillElectroCompanyName();
            activity.vatQualificationLayout.setVisibility(View.GONE);
            activity.invoiceContentLayout.setVisibility(View.VISIBLE);
            activity.consigneeInfoLayout.setVisibility(View.GONE);
        } else if (state == 2) {// 增值税发票
            // getVatInvoice() is called with no null check, so invoiceInfo and its VAT part must
            // exist before state 2 runs.
            activity.invoiceVatPutTypeList = activity.invoiceInfo.getVatInvoice().getInvoiceVatPutTypeList();
            // A null or empty put-type list skips binding, but the layouts below are still
            // switched.
            if (activity.invoiceVatPutTypeList != null && activity.invoiceVatPutTypeList.size() > 0) {
                activity.showPutTypes(activity.invoiceVatPutTypeList, 2);
            }
            activity.invoiceContentLayout.setVisibility(View.GONE);
            activity.vatContentLayout.setVisibility(View.VISIBLE);
            activity.receiveInfoLayout.setVisibility(View.GONE);
            activity.electroTypeLayout.setVisibility(View.GONE);
            activity.vatQualificationLayout.setVisibility(View.VISIBLE);
            activity.giftSendAddressView.setVisibility(View.GONE);
            activity.consigneeInfoLayout.setVisibility(View.VISIBLE);
        }
    }
}

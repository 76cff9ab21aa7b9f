package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 重设发票view的显示/隐藏/类型
 */
class ViewStateRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final int state;

    ViewStateRunnable(ReceiptInfoEditNewActivity activity, int state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void run() {
        // State 1 shows the normal invoice, 3 the electronic one, 2 the VAT one. Any other value
        // changes nothing.
        if (state == 1) {
            activity.electronicContentLayout.setVisibility(View.GONE);
            activity.electronicTitleLayout.setVisibility(View.GONE);
            activity.vatTitleLayout.setVisibility(View.GONE);
            activity.vatContentLayout.setVisibility(View.GONE);
            activity.normalContentLayout.setVisibility(View.VISIBLE);
            activity.vatBottomLayout.setVisibility(View.GONE);
            activity.showNormalInvoiceView();
            // The gift-purchase layout shows only in state 1 and only when giftbuy is set. States
            // 2 and 3 always hide it.
            if(activity.giftbuy){
                activity.giftBuyLayout.setVisibility(View.VISIBLE);
            }else {
                activity.giftBuyLayout.setVisibility(View.GONE);
            }
        } else if (state == 3) {
            activity.electronicTitleLayout.setVisibility(View.VISIBLE);
            activity.electronicContentLayout.setVisibility(View.VISIBLE);
            activity.vatContentLayout.setVisibility(View.GONE);
            activity.titleInputLayout.setVisibility(View.GONE);
            activity.giftBuyLayout.setVisibility(View.GONE);
            activity.showElectronicInvoiceView();
            activity.vatTitleLayout.setVisibility(View.GONE);
            activity.normalContentLayout.setVisibility(View.VISIBLE);
            activity.vatBottomLayout.setVisibility(View.GONE);
        } else if (state == 2) {// 增值税发票
            // getVatInvoice() is called with no null check, so invoiceInfo and its VAT part must
            // exist before state 2 runs.
            activity.invoiceVatPutTypeList = activity.invoiceInfo.getVatInvoice().getInvoiceVatPutTypeList();
            // A null or empty put-type list skips binding, but the layouts below are still
            // switched.
            if (activity.invoiceVatPutTypeList != null && activity.invoiceVatPutTypeList.size() > 0) {
                activity.bindVatPutTypeList(activity.invoiceVatPutTypeList, 2);
            }
            activity.normalContentLayout.setVisibility(View.GONE);
            activity.vatContentLayout.setVisibility(View.VISIBLE);
            activity.electronicContentLayout.setVisibility(View.GONE);
            activity.electronicTitleLayout.setVisibility(View.GONE);
            activity.titleInputLayout.setVisibility(View.GONE);
            activity.vatTitleLayout.setVisibility(View.VISIBLE);
            activity.giftBuyLayout.setVisibility(View.GONE);
            activity.vatBottomLayout.setVisibility(View.VISIBLE);
            // Only state 2 hides the content title and tip views. States 1 and 3 leave them as
            // they were.
            activity.contentTitleView.setVisibility(View.GONE);
            activity.contentTipView.setVisibility(View.GONE);
        }
    }
}

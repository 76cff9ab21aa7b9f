/*
 * Switches invoice delivery to a separate address: logs a click event, sets sendSeparate, checks
 * the separate radio and unchecks the other, shows the separate address layout, hides the notice,
 * and scrolls to the bottom.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 单独配送选项点击事件
 */
class SeparateDeliverClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    SeparateDeliverClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.deliverSeparateRadio.isChecked()) {
            activity.onClickEventWithPageId("OrderInvoice_InvoiceDeliver", "2", "", "NeworderInvoiceInformation");
            activity.sendSeparate = true;// 开启分开配送
            activity.deliverTogetherRadio.setChecked(false);
            activity.deliverSeparateRadio.setChecked(true);
            activity.separateAddressLayout.setVisibility(View.VISIBLE);
            activity.addressNoticeView.setVisibility(View.GONE);
            // The scroll is posted instead of run inline, so it happens after this click handler
            // has finished changing visibility.
            activity.scrollView.post(new ScrollToBottomRunnable(this));
        }
    }
}

/*
 * Switches invoice delivery back to shipping with the order: logs a click event, clears
 * sendSeparate, checks the together radio and unchecks the separate one, and hides the separate
 * address layout and its notice.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 非单独配送选项点击事件
 */
class ExpressDeliverClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    ExpressDeliverClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the together option is already checked, so repeat clicks send no
        // duplicate event.
        if (!activity.deliverTogetherRadio.isChecked()) {
            activity.onClickEventWithPageId("OrderInvoice_InvoiceDeliver", "1", "", "NeworderInvoiceInformation");
            activity.sendSeparate = false;// 关闭分开配送
            activity.deliverTogetherRadio.setChecked(true);
            activity.deliverSeparateRadio.setChecked(false);
            activity.separateAddressLayout.setVisibility(View.GONE);
            activity.addressNoticeView.setVisibility(View.GONE);
        }
    }
}

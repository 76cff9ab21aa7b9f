/*
 * Fills the consignee region only when its text is empty, by loading the current order's address
 * into the activity and joining it into the region field.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.text.TextUtils;

import com.weltetia.app.mall.settlement.invoice.OrderDataHelper;

/**
 * 收票人地区为空时，用订单的收货地址补上
 */
final class RefreshRegionRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    RefreshRegionRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A non-empty region, including one the user typed, is left alone.
        if (TextUtils.isEmpty(activity.consigneeRegionText.getText())) {
            activity.applyOrderAddress(activity.currentOrder);
            activity.consigneeRegionText.setText(OrderDataHelper.joinAddressSafe(activity.getAddressGlobal()));
        }
    }
}

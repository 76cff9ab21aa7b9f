/*
 * On click, builds a map list from the selected address and the invoice data through getListMap
 * and passes it to saveAddress.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 地址信息保存点击事件
 */
class SaveAddressClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    SaveAddressClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveAddress(activity.getListMap(activity.selectedAddress, activity.invoiceData));
    }
}

/*
 * On click, hides the soft keyboard before opening the region picker, and passes the clicked view
 * along to openRegionPicker.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 增值税发票收票人地区点击：打开地址选择器
 */
final class ConsigneeRegionClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    ConsigneeRegionClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        activity.openRegionPicker(v);
    }
}

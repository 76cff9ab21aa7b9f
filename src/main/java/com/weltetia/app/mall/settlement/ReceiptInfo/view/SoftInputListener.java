/*
 * Adjusts the page as the soft keyboard shows and hides.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;

/**
 * 监听软键盘显隐状态回调
 */
class SoftInputListener implements OnInputSoftListener {
    final ReceiptInfoEditNewActivity activity;

    SoftInputListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        // Only the first show scrolls to the invoice input and hides the bottom bar; clearing
        // firstSoftInputShow makes later shows do nothing.
        if (activity.firstSoftInputShow) {
            activity.firstSoftInputShow = false;// 已经显示
            activity.scrollToInvoicePut();
            activity.bottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHide() {
        // Every hide closes the company name list and brings the bottom bar back.
        activity.companyNameListView.setVisibility(View.GONE);
        activity.bottomBar.setVisibility(View.VISIBLE);
    }
}

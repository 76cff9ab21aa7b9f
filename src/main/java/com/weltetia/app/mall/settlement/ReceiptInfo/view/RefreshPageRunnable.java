/*
 * Swaps the blank placeholder view out for the scroll view; it only changes visibility and loads
 * no data.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 重新显示页面内容，收起加载失败页
 */
final class RefreshPageRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    RefreshPageRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.blankView.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
    }
}

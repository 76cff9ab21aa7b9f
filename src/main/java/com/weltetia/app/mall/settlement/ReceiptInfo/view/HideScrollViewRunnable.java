/*
 * Runnable that hides the activity's scroll view and then shows the blank placeholder view in its
 * place through showBlankView.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 隐藏滚动view并显示缺省view
 */
class HideScrollViewRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    HideScrollViewRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.setVisibility(View.GONE);
        activity.showBlankView();
    }
}

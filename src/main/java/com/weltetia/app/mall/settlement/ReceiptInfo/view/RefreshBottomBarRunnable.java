/*
 * Shows the bottom bar and scrolls fully down only when sendSeparate is set; the flag is read when
 * run executes, not when the task is posted.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 寄送方式变化后重新显示底部确认栏，单独寄送时滚到底部露出寄送地址
 */
final class RefreshBottomBarRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    RefreshBottomBarRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bottomBar.setVisibility(View.VISIBLE);
        if (activity.sendSeparate) {
            activity.scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}

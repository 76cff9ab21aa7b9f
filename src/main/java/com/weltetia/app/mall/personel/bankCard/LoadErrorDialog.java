/*
 * Builds and shows a poor-network dialog. Its retry button reloads the card list through
 * RetryClickListener, and its cancel button only closes the dialog.
 */
package com.weltetia.app.mall.personel.bankCard;

import android.app.AlertDialog;

import com.weltetia.app.mall.R;

/**
 * 加载失败时显示重试对话框
 */
final class LoadErrorDialog implements Runnable {
    /** 外层绑卡列表活动 */
    final BindingCardListActivity activity;

    /**
     * 构造方法
     * @param activity 外层绑卡列表活动
     */
    LoadErrorDialog(final BindingCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.poor_network_msg);
        builder.setPositiveButton(R.string.retry, new RetryClickListener(this));
        // With a null listener, cancel just dismisses the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}

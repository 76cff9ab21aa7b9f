/*
 * Closes the error dialog, then starts a new card-list load on the activity held by
 * LoadErrorDialog.
 */
package com.weltetia.app.mall.personel.bankCard;

import android.content.DialogInterface;

/**
 * 重试按钮监听，重新加载绑卡列表
 */
final class RetryClickListener implements DialogInterface.OnClickListener {
    final LoadErrorDialog owner;

    RetryClickListener(final LoadErrorDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The dialog is cancelled before the reload, so it is already closed when loading starts.
        dialog.cancel();
        owner.activity.loadBankCards();
    }
}

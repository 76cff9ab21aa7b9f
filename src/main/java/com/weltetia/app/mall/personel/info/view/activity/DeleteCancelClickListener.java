/*
 * Cancel button of the size record delete dialog: closes the dialog and sends nothing.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.view.View;

/**
 * 删除尺码档案对话框的取消键：只关闭对话框
 */
final class DeleteCancelClickListener implements View.OnClickListener {
    final CardSizeActivity activity;

    DeleteCancelClickListener(CardSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}

/*
 * Pressing cancel only dismisses the dialog, so the browsing history stays as it was.
 */
package com.weltetia.app.mall.personel.browserhistory;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 清空浏览记录对话框：取消
 */
final class ClearCancelListener implements View.OnClickListener {
    final HistoryListActivity activity;
    final JDDialog dialog;

    ClearCancelListener(HistoryListActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

/*
 * Dismisses the dialog first, then casts the activity's presenter to HistoryPresenter and asks it
 * to delete every entry, tagged "delete_all_top". The cast fails if the presenter is of another
 * type.
 */
package com.weltetia.app.mall.personel.browserhistory;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 清空浏览记录对话框：确定，删除全部（标题栏入口）
 */
final class ClearConfirmListener implements View.OnClickListener {
    final HistoryListActivity activity;
    final JDDialog dialog;

    ClearConfirmListener(HistoryListActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        ((HistoryPresenter) this.activity.getPresenter()).deleteAll("delete_all_top");
    }
}

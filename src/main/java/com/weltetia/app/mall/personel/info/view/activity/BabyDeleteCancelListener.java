/*
 * Cancel button of the baby record delete dialog: closes the dialog and sends nothing.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.view.View;

/**
 * 删除宝宝档案对话框的取消键：只关闭对话框
 */
final class BabyDeleteCancelListener implements View.OnClickListener {
    final CardBabyActivity activity;

    BabyDeleteCancelListener(CardBabyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}

/*
 * Cancel button of the car record delete dialog: closes the dialog and sends nothing.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.view.View;

/**
 * 删除爱车档案对话框的取消键：只关闭对话框
 */
final class CarDeleteCancelListener implements View.OnClickListener {
    final CardCarActivity activity;

    CarDeleteCancelListener(CardCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}

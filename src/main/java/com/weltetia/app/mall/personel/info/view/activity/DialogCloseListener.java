/*
 * Click listener that only dismisses the dialog it was built with; it keeps no other state and
 * never finishes the page.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 关闭提示对话框
 */
final class DialogCloseListener implements View.OnClickListener {

    final JDDialog dialog;

    DialogCloseListener(JDDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}

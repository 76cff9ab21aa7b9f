/*
 * Closes the given TipDialog2, then returns focus to Step1Activity's passwordEdit so typing
 * resumes there; it starts no other step.
 */
package com.jd.lib.now;

import android.view.View;

import com.jd.lib.now.view.TipDialog2;

/**
 * "否!返回输入"：关闭提示，回到密码输入
 */
final class Step1ConfirmClickListener implements View.OnClickListener {
    final Step1Activity activity;
    final TipDialog2 dialog;

    Step1ConfirmClickListener(Step1Activity activity, TipDialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.passwordEdit.requestFocus();
    }
}

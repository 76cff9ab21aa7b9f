/*
 * Handles the cancel button of the unbind confirmation dialog. It closes the dialog and records a
 * cancel click event on the detail activity, and it sends no request.
 */
package com.weltetia.app.mall.personel.bankCard;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 取消解绑按钮监听
 */
final class UnbindCancelListener implements View.OnClickListener {
    /** 外层绑卡详情活动 */
    final BindingCardDetailActivity activity;
    /** 对话框 */
    final JDDialog dialog;

    /**
     * 构造方法
     * @param activity 外层绑卡详情活动
     * @param dialog 对话框
     */
    UnbindCancelListener(final BindingCardDetailActivity activity, final JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * 取消解绑
     */
    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
        activity.onClickEvent("BankCard_UnbindCancel");
    }
}

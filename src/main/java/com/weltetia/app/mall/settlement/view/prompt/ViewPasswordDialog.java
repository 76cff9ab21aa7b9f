/*
 * Settlement dialog that wraps a caller-supplied view in a dialog with an empty title and message,
 * both hidden, and a left button labelled from the entity. The left button dismisses and the right
 * does nothing.
 */
package com.weltetia.app.mall.settlement.view.prompt;

import android.app.Dialog;
import android.view.View;

import com.weltetia.app.mall.settlement.BaseSettlementDialog;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.settlement.DialogEntity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

public class ViewPasswordDialog extends BaseSettlementDialog {

    private View view;
    public ViewPasswordDialog(BaseActivity activity, DialogEntity dialogEntity, View view) {
        super(activity, dialogEntity);
        this.view = view;
    }

    @Override
    public void onLeftClick(View v) {
        dismissDialog();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public Dialog createDialog() {
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle10(mActivity, "", "", view, dialogEntity.leftText, "");
        //设置弹框公用属性
        setupDialog(dialog);
        // Both views are set to GONE, so they take no layout space; each is checked for null
        // first.
        if (dialog.messageView != null) {
            dialog.messageView.setVisibility(View.GONE);
        }
        if (dialog.titleView != null) {
            dialog.titleView.setVisibility(View.GONE);
        }
        this.dialog = dialog;
        return dialog;
    }
}
